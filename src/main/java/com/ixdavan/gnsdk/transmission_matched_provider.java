/*
 * Created from a GnDataObject and a key, this class holds the native handle that results. It
 * reports a count and returns a new GnRadioBroadcast per index, with every call routed through
 * gnsdk_javaJNI along with swigCPtr.
 */
package com.ixdavan.gnsdk;

public class transmission_matched_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public transmission_matched_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(transmission_matched_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * GnDataObject.getCPtr gives 0 for a null _gdo, and the Java object travels with that pointer.
	 * The created handle is marked as owned, so delete frees it.
	 */
	public transmission_matched_provider (GnDataObject _gdo, String key) {
		this(gnsdk_javaJNI.new_transmission_matched_provider(GnDataObject.getCPtr(_gdo), _gdo, key), true);
	}

	public long count() {
		return gnsdk_javaJNI.transmission_matched_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_transmission_matched_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The returned GnRadioBroadcast owns its pointer, and this wrapper's delete frees only its own
	 * swigCPtr.
	 */
	public GnRadioBroadcast getData(long index) {
		return new GnRadioBroadcast(gnsdk_javaJNI.transmission_matched_provider_getData(swigCPtr, this, index), true);
	}

}
