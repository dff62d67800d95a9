/*
 * Holds a native handle supplied to its only constructor, reports a count, and returns a new
 * GnMusicIdFileInfo over the pointer that gnsdk_javaJNI gives for each index.
 */
package com.ixdavan.gnsdk;

public class musicid_file_info_provider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	/**
	 * When cMemoryOwn is false, delete only zeroes swigCPtr and leaves freeing the native object
	 * to whoever owns it.
	 */
	public musicid_file_info_provider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(musicid_file_info_provider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public long count() {
		return gnsdk_javaJNI.musicid_file_info_provider_count(swigCPtr, this);
	}

	public void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_musicid_file_info_provider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public GnMusicIdFileInfo getData(long index) {
		return new GnMusicIdFileInfo(gnsdk_javaJNI.musicid_file_info_provider_getData(swigCPtr, this, index), true);
	}

}
