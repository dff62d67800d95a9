/*
 * Wraps a native handle that reports a count and returns a String for a given index, read directly
 * from gnsdk_javaJNI with no further wrapping.
 */
package com.ixdavan.gnsdk;

public class collection_storage_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * cMemoryOwn decides whether delete frees the native object. The no-argument constructor
	 * passes true, so a wrapper built that way frees its own handle.
	 */
	public collection_storage_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(collection_storage_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public collection_storage_provider () {
		this(gnsdk_javaJNI.new_collection_storage_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.collection_storage_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_collection_storage_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public String getData(long index) {
		return gnsdk_javaJNI.collection_storage_provider_getData(swigCPtr, this, index);
	}

}
