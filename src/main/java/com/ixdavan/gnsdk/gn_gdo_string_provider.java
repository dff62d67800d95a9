/*
 * Wraps a native object built from a GnDataObject and a key string. It exposes a count and returns
 * String values by index, each read through gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

public class gn_gdo_string_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public gn_gdo_string_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(gn_gdo_string_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The Java _gdo is passed along with its raw pointer from GnDataObject.getCPtr, which yields 0
	 * when _gdo is null. The new handle is owned by this wrapper.
	 */
	public gn_gdo_string_provider(GnDataObject _gdo, String key) {
		this(gnsdk_javaJNI.new_gn_gdo_string_provider(GnDataObject.getCPtr(_gdo), _gdo, key), true);
	}

	public long count() {
		return gnsdk_javaJNI.gn_gdo_string_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_gn_gdo_string_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public String getData(long index) {
		return gnsdk_javaJNI.gn_gdo_string_provider_getData(swigCPtr, this, index);
	}

}
