/*
 * Built from a GnDataObject and a key, this class holds the resulting native handle, reports a
 * count, and returns a new GnRadioCategory over the pointer fetched for each index.
 */
package com.ixdavan.gnsdk;

public class radio_category_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public radio_category_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(radio_category_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The raw pointer from GnDataObject.getCPtr is 0 for a null _gdo, and the Java object is
	 * passed alongside it. The handle created here is owned by this wrapper.
	 */
	public radio_category_provider (GnDataObject _gdo, String key) {
		this(gnsdk_javaJNI.new_radio_category_provider(GnDataObject.getCPtr(_gdo), _gdo, key), true);
	}

	public long count() {
		return gnsdk_javaJNI.radio_category_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_radio_category_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnRadioCategory getData(long index) {
		return new GnRadioCategory(gnsdk_javaJNI.radio_category_provider_getData(swigCPtr, this, index), true);
	}

}
