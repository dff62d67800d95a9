package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnDataObject, which can't be had (its native library is not available):
 * a handle to a keyed data object (an album, a track, a name...) that the typed wrappers read.
 */
public class GnDataObject {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnDataObject(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr(GnDataObject obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnDataObject(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	/** The text stored under key, or null. */
	String value(String key) {
		return gnsdk_javaJNI.GnDataObject_value(this.swigCPtr, this, key);
	}

	/** A new handle to the object or list stored under key, or 0 when there is none. */
	long child(String key) {
		return gnsdk_javaJNI.GnDataObject_child(this.swigCPtr, this, key);
	}
}
