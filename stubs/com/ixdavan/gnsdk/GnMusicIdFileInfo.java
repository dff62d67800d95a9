package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnMusicIdFileInfo, which can't be had (its native library is not available):
 * it only holds the native handle the wrappers pass it.
 */
public class GnMusicIdFileInfo {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnMusicIdFileInfo(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(GnMusicIdFileInfo obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
}
