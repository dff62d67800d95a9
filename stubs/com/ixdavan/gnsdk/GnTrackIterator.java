package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnTrackIterator, which can't be had (its native library is not available):
 * walks the GnTracks of a GnTrackIterable.
 */
public class GnTrackIterator {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnTrackIterator(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnTrackIterator(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	public boolean hasNext() {
		return gnsdk_javaJNI.GnTrackIterator_hasNext(this.swigCPtr, this);
	}

	public GnTrack next() {
		return new GnTrack(gnsdk_javaJNI.GnTrackIterator_next(this.swigCPtr, this), true);
	}
}
