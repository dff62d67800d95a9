/*
 * Wraps a native object created either with defaults or for a chosen GnMoodgridPresentationType.
 * It reports a count and returns a new GnMoodgridDataPoint per index through gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

public class presentation_data_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public presentation_data_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(presentation_data_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public presentation_data_provider () {
		this(gnsdk_javaJNI.new_presentation_data_provider__SWIG_0(), true);
	}

	/**
	 * The enum's swigValue is passed to a separate native constructor from the no-argument form. A
	 * null presentation throws NullPointerException before any native object is allocated.
	 */
	public presentation_data_provider (GnMoodgridPresentationType presentation) {
		this(gnsdk_javaJNI.new_presentation_data_provider__SWIG_1(presentation.swigValue()), true);
	}

	public long count() {
		return gnsdk_javaJNI.presentation_data_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_presentation_data_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * The data point is built with ownership true, so its pointer falls outside this wrapper's
	 * delete.
	 */
	public GnMoodgridDataPoint getData(long index) {
		return new GnMoodgridDataPoint(gnsdk_javaJNI.presentation_data_provider_getData(swigCPtr, this, index), true);
	}

}
