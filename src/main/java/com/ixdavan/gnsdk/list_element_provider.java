/*
 * Keeps a native handle and exposes a count and indexed getData. Each getData call constructs a
 * fresh GnListElement around the pointer that gnsdk_javaJNI returns.
 */
package com.ixdavan.gnsdk;

public class list_element_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public list_element_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(list_element_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public list_element_provider () {
		this(gnsdk_javaJNI.new_list_element_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.list_element_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	/**
	 * Synchronized, so two threads calling delete, or delete racing finalize, cannot both see
	 * swigCMemOwn as true and free the handle twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_list_element_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnListElement getData(long index) {
		return new GnListElement(gnsdk_javaJNI.list_element_provider_getData(swigCPtr, this, index), true);
	}

}
