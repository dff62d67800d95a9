/*
 * Wraps a native handle that reports a count and returns, for each index, a new GnLocaleInfo built
 * over the pointer from gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

public class locale_info_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public locale_info_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to 0, so callers can pass a raw pointer to native code without checking
	 * for null first.
	 */
	public static long getCPtr(locale_info_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public locale_info_provider () {
		this(gnsdk_javaJNI.new_locale_info_provider(), true);
	}

	public long count() {
		return gnsdk_javaJNI.locale_info_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_locale_info_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnLocaleInfo getData(long index) {
		return new GnLocaleInfo(gnsdk_javaJNI.locale_info_provider_getData(swigCPtr, this, index), true);
	}

}
