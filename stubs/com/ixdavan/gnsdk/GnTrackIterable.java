package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnTrackIterable, which can't be had (its native library is not available):
 * the GnTracks of a data object, read through GnTrackIterator.
 */
public class GnTrackIterable {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnTrackIterable(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnTrackIterable(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	public GnTrackIterator getIterator() {
		return new GnTrackIterator(gnsdk_javaJNI.GnTrackIterable_getIterator(this.swigCPtr, this), true);
	}
}
