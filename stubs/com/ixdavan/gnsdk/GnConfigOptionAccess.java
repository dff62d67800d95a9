package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnConfigOptionAccess, which can't be had (its native library is not available).
 * The package only passes its values on to native code; no constant is named anywhere.
 */
public enum GnConfigOptionAccess {
	;

	public final int swigValue() {
		return ordinal();
	}
}
