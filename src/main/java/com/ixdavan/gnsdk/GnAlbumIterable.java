/*
 * Wraps a native album collection reached through gnsdk_javaJNI. swigCPtr holds its address and
 * swigCMemOwn says whether this object frees it. Built from a GnAlbumProvider and a position, it
 * hands out GnAlbumIterator objects that each own their native iterator. delete, which finalize
 * also runs, frees the native object at most once and zeroes the address, so later calls pass 0 to
 * native code.
 */
package com.ixdavan.gnsdk;

public class GnAlbumIterable {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;


	/**
	 * Wraps an existing address without allocating; with cMemoryOwn false, delete only clears the
	 * address and leaves the native object alone.
	 */
	public GnAlbumIterable(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public GnAlbumIterable(GnAlbumProvider provider, long position) {
		// The provider goes to native code both as its address and as the Java object, and the new
		// native collection is owned by this wrapper.
		this(gnsdk_javaJNI.new_GnAlbumIterable(GnAlbumProvider.getCPtr(provider), provider, position), true);
	}

	public static long getCPtr(GnAlbumIterable obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public GnAlbumIterator at(long index) {
		return new GnAlbumIterator(gnsdk_javaJNI.GnAlbumIterable_at(this.swigCPtr, this, index), true);
	}

	public long count() {
		return gnsdk_javaJNI.GnAlbumIterable_count(this.swigCPtr, this);
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnAlbumIterable(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public GnAlbumIterator end() {
		return new GnAlbumIterator(gnsdk_javaJNI.GnAlbumIterable_end(this.swigCPtr, this), true);
	}

	@Override
	public void finalize() {
		delete();
	}

	public GnAlbumIterator getByIndex(long position) {
		return new GnAlbumIterator(gnsdk_javaJNI.GnAlbumIterable_getByIndex(this.swigCPtr, this, position), true);
	}

	public GnAlbumIterator getIterator() {
		return new GnAlbumIterator(gnsdk_javaJNI.GnAlbumIterable_getIterator(this.swigCPtr, this), true);
	}
}
