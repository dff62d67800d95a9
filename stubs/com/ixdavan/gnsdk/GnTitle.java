package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnTitle, which can't be had (its native library is not available):
 * a title.
 */
public class GnTitle extends GnDataObject {
	public GnTitle(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public String display() {
		return value("display");
	}
}
