package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnResponseDataMatches, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnResponseDataMatches {
	protected transient long swigCPtr;

	public static long getCPtr(GnResponseDataMatches obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
