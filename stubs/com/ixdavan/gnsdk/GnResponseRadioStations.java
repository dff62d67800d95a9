package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnResponseRadioStations, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnResponseRadioStations {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnResponseRadioStations(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}
}
