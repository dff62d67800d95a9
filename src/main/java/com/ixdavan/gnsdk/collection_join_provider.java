/*
 * Keeps a native handle in swigCPtr and exposes a count plus indexed access, where each getData
 * call wraps the returned pointer in a new GnPlaylistCollection. Every operation forwards swigCPtr
 * and the wrapper itself to gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

public class collection_join_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public collection_join_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(collection_join_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public collection_join_provider () {
		this(gnsdk_javaJNI.new_collection_join_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.collection_join_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	/**
	 * Clearing swigCMemOwn before the native delete and then zeroing swigCPtr means repeated
	 * calls, whether explicit or from finalize, free the native object at most once, and only when
	 * this wrapper owns it.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_collection_join_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnPlaylistCollection getData(long index) {
		return new GnPlaylistCollection(gnsdk_javaJNI.collection_join_provider_getData(swigCPtr, this, index), true);
	}

}
