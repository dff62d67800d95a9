/*
 * Exposes a count and returns a GnMoodgridIdentifier per index over a native handle. No
 * constructor here allocates that handle, so instances come only from an existing pointer given to
 * the long/boolean constructor.
 */
package com.ixdavan.gnsdk;

public class moodgrid_result_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public moodgrid_result_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(moodgrid_result_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public long count() {
		return gnsdk_javaJNI.moodgrid_result_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_moodgrid_result_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Each call builds a new GnMoodgridIdentifier marked as owning the returned pointer, so
	 * calling twice with the same index yields two separate wrappers.
	 */
	public GnMoodgridIdentifier getData(long index) {
		return new GnMoodgridIdentifier(gnsdk_javaJNI.moodgrid_result_provider_getData(swigCPtr, this, index), true);
	}

}
