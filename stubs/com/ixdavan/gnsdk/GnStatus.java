package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnStatus, which can't be had (its native library is not available):
 * the stage a running operation reports to its IGnStatusEvents.
 */
public enum GnStatus {
	kStatusBegin,
	kStatusProgress,
	kStatusComplete,
	kStatusErrorInfo;

	public final int swigValue() {
		return ordinal();
	}
}
