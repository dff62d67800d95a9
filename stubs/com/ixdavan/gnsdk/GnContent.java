package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnContent, which can't be had (its native library is not available):
 * a content item such as cover art; a null one (handle 0) has no assets.
 */
public class GnContent extends GnDataObject {
	public GnContent(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public boolean isNull() {
		return swigCPtr == 0;
	}

	public GnAssetIterable assets() {
		return new GnAssetIterable(child("assets"), true);
	}
}
