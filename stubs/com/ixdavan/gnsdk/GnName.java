package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnName, which can't be had (its native library is not available):
 * a name.
 */
public class GnName extends GnDataObject {
	public GnName(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public String display() {
		return value("display");
	}
}
