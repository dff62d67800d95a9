package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnMoodgridProvider, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnMoodgridProvider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnMoodgridProvider(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
}
