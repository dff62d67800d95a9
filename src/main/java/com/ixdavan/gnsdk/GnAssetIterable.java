/*
 * Wraps a native asset collection accessed through gnsdk_javaJNI. swigCPtr is its address and
 * swigCMemOwn decides whether this wrapper frees it. Created from a GnAssetProvider and a
 * position, it returns GnAssetIterator objects that each own their native iterator, plus a count.
 * delete, also invoked by finalize, releases an owned object once and sets the address to 0, so
 * later calls pass 0.
 */
package com.ixdavan.gnsdk;

public class GnAssetIterable {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;


	/**
	 * Adopts an existing address without allocating; with cMemoryOwn false, delete just clears the
	 * address.
	 */
	public GnAssetIterable(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public GnAssetIterable(GnAssetProvider provider, long position) {
		this(gnsdk_javaJNI.new_GnAssetIterable(GnAssetProvider.getCPtr(provider), provider, position), true);
	}

	public static long getCPtr(GnAssetIterable obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public GnAssetIterator at(long index) {
		return new GnAssetIterator(gnsdk_javaJNI.GnAssetIterable_at(this.swigCPtr, this, index), true);
	}

	public long count() {
		return gnsdk_javaJNI.GnAssetIterable_count(this.swigCPtr, this);
	}

	/**
	 * Synchronized so two threads cannot both see a nonzero address and free it twice; swigCMemOwn
	 * is cleared before the native delete.
	 */
	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnAssetIterable(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public GnAssetIterator end() {
		return new GnAssetIterator(gnsdk_javaJNI.GnAssetIterable_end(this.swigCPtr, this), true);
	}

	@Override
	public void finalize() {
		delete();
	}

	public GnAssetIterator getByIndex(long position) {
		return new GnAssetIterator(gnsdk_javaJNI.GnAssetIterable_getByIndex(this.swigCPtr, this, position), true);
	}

	public GnAssetIterator getIterator() {
		return new GnAssetIterator(gnsdk_javaJNI.GnAssetIterable_getIterator(this.swigCPtr, this), true);
	}
}
