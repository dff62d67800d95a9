/*
 * Holds a native handle that reports a count. For each index it returns a new GnMoodgridProvider
 * created over the pointer from gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

public class moodgrid_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public moodgrid_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(moodgrid_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public moodgrid_provider () {
		this(gnsdk_javaJNI.new_moodgrid_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.moodgrid_provider_count(swigCPtr, this);
	}

	/**
	 * Lets garbage collection release an owned native handle if delete was never called. After an
	 * explicit delete, swigCPtr is 0 and this does nothing.
	 */
	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_moodgrid_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnMoodgridProvider getData(long index) {
		return new GnMoodgridProvider(gnsdk_javaJNI.moodgrid_provider_getData(swigCPtr, this, index), true);
	}

}
