package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnMoodgridIdentifier, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnMoodgridIdentifier {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnMoodgridIdentifier(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
}
