package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnRecordLabelProvider, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnRecordLabelProvider {
	protected transient long swigCPtr;

	public static long getCPtr(GnRecordLabelProvider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
