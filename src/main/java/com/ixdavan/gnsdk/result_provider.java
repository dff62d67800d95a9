/*
 * Wraps a native handle that reports a count and returns a new GnPlaylistIdentifier built over the
 * pointer that gnsdk_javaJNI returns for each index.
 */
package com.ixdavan.gnsdk;

public class result_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public result_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(result_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Allocates a native object that this wrapper owns, so delete or finalize frees it.
	 */
	public result_provider () {
		this(gnsdk_javaJNI.new_result_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.result_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_result_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnPlaylistIdentifier getData(long index) {
		return new GnPlaylistIdentifier(gnsdk_javaJNI.result_provider_getData(swigCPtr, this, index), true);
	}

}
