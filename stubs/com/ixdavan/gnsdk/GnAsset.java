package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnAsset, which can't be had (its native library is not available):
 * one asset of a content item.
 */
public class GnAsset extends GnDataObject {
	public GnAsset(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public String urlHttps() {
		return value("urlHttps");
	}
}
