/*
 * Created from a GnDataObject and a key, this class keeps the native handle that results, reports
 * a count, and wraps each indexed pointer in a new GnRadioStation.
 */
package com.ixdavan.gnsdk;

public class radio_station_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public radio_station_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(radio_station_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public radio_station_provider (GnDataObject _gdo, String key) {
		this(gnsdk_javaJNI.new_radio_station_provider(GnDataObject.getCPtr(_gdo), _gdo, key), true);
	}

	public long count() {
		return gnsdk_javaJNI.radio_station_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	/**
	 * The handle is freed only when this wrapper owns it, but swigCPtr is zeroed in either case so
	 * later delete or finalize calls skip the native call.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_radio_station_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnRadioStation getData(long index) {
		return new GnRadioStation(gnsdk_javaJNI.radio_station_provider_getData(swigCPtr, this, index), true);
	}

}
