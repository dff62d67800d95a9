package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnUserOptions, which can't be had (its native library is not available):
 * a user's lookup settings.
 */
public class GnUserOptions {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnUserOptions(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public void lookupMode(GnLookupMode mode) {
		gnsdk_javaJNI.GnUserOptions_lookupMode(swigCPtr, this, mode.swigValue());
	}

	public long cacheExpiration() {
		return gnsdk_javaJNI.GnUserOptions_cacheExpiration__SWIG_0(swigCPtr, this);
	}

	public void cacheExpiration(long seconds) {
		gnsdk_javaJNI.GnUserOptions_cacheExpiration__SWIG_1(swigCPtr, this, seconds);
	}
}
