/*
 * Steps through native albums via gnsdk_javaJNI, keeping the iterator's address and an ownership
 * flag in the same way as the collection that creates it. hasNext and next drive a walk, and
 * distance compares two iterators. delete or finalize frees an owned iterator once and zeroes the
 * address.
 */
package com.ixdavan.gnsdk;

public class GnAlbumIterator {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnAlbumIterator(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public GnAlbumIterator(GnAlbumProvider provider, long position) {
		this(gnsdk_javaJNI.new_GnAlbumIterator(GnAlbumProvider.getCPtr(provider), provider, position), true);
	}

	public static long getCPtr(GnAlbumIterator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Passes false, so the returned GnAlbum only views the current album and never frees it,
	 * unlike next, whose result owns its native object.
	 */
	public GnAlbum __ref__() {
		return new GnAlbum(gnsdk_javaJNI.GnAlbumIterator___ref__(this.swigCPtr, this), false);
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnAlbumIterator(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public long distance(GnAlbumIterator other) {
		// A null other is sent as address 0 through getCPtr.
		return gnsdk_javaJNI.GnAlbumIterator_distance(this.swigCPtr, this, GnAlbumIterator.getCPtr(other), other);
	}

	@Override
	public void finalize() {
		delete();
	}

	public boolean hasNext() {
		return gnsdk_javaJNI.GnAlbumIterator_hasNext(this.swigCPtr, this);
	}

	public GnAlbum next() throws GnException {
		return new GnAlbum(gnsdk_javaJNI.GnAlbumIterator_next(this.swigCPtr, this), true);
	}
}
