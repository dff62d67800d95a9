package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnMoodgridDataPoint, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnMoodgridDataPoint {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnMoodgridDataPoint(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
}
