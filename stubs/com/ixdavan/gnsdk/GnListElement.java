package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnListElement, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnListElement {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnListElement(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
}
