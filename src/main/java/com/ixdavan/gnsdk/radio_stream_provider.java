/*
 * Holds a native handle made from a GnDataObject and a key. It reports a count and returns a new
 * GnRadioStream for each index through gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

public class radio_stream_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public radio_stream_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(radio_stream_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public radio_stream_provider (GnDataObject _gdo, String key) {
		this(gnsdk_javaJNI.new_radio_stream_provider(GnDataObject.getCPtr(_gdo), _gdo, key), true);
	}

	public long count() {
		return gnsdk_javaJNI.radio_stream_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_radio_stream_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Each call creates a new owning GnRadioStream, so the caller receives a distinct wrapper
	 * every time, even for the same index.
	 */
	public GnRadioStream getData(long index) {
		return new GnRadioStream(gnsdk_javaJNI.radio_stream_provider_getData(swigCPtr, this, index), true);
	}

}
