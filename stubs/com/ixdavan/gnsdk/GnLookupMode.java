package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnLookupMode, which can't be had (its native library is not available):
 * where lookups are answered.
 */
public enum GnLookupMode {
	kLookupModeOnline;

	public final int swigValue() {
		return ordinal();
	}
}
