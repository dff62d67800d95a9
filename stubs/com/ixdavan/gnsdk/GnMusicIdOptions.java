package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnMusicIdOptions, which can't be had (its native library is not
 * available): the settings of one GnMusicId.
 */
public class GnMusicIdOptions {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnMusicIdOptions(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	/** When set, albums that have cover art come first among the results. */
	public void preferResultCoverart(boolean prefer) {
		gnsdk_javaJNI.GnMusicIdOptions_preferResultCoverart(swigCPtr, this, prefer);
	}

	public GnLookupMode lookupMode() {
		return GnLookupMode.values()[gnsdk_javaJNI.GnMusicIdOptions_lookupMode(swigCPtr, this)];
	}
}
