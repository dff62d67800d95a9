package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnString, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnString {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnString(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
}
