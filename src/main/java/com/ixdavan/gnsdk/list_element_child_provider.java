/*
 * Wraps a native handle that reports a count, and each getData call wraps the pointer returned for
 * an index in a new GnListElement.
 */
package com.ixdavan.gnsdk;

public class list_element_child_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public list_element_child_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(list_element_child_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public list_element_child_provider () {
		this(gnsdk_javaJNI.new_list_element_child_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.list_element_child_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_list_element_child_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The GnListElement is built with its ownership flag set to true. This wrapper's delete frees
	 * only swigCPtr and never touches the pointer handed out here.
	 */
	public GnListElement getData(long index) {
		return new GnListElement(gnsdk_javaJNI.list_element_child_provider_getData(swigCPtr, this, index), true);
	}

}
