/*
 * Walks native assets through gnsdk_javaJNI, storing the iterator's address and an ownership flag
 * like the collection that creates it. hasNext and next advance the walk, and distance measures
 * between two iterators. delete or finalize frees an owned iterator once and zeroes the address.
 */
package com.ixdavan.gnsdk;

public class GnAssetIterator {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnAssetIterator(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public GnAssetIterator(GnAssetProvider provider, long position) {
		this(gnsdk_javaJNI.new_GnAssetIterator(GnAssetProvider.getCPtr(provider), provider, position), true);
	}

	public static long getCPtr(GnAssetIterator obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * The false flag makes the returned GnAsset a non-owning view of the current asset, whereas
	 * next hands back an owning one.
	 */
	public GnAsset __ref__() {
		return new GnAsset(gnsdk_javaJNI.GnAssetIterator___ref__(this.swigCPtr, this), false);
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnAssetIterator(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	public long distance(GnAssetIterator other) {
		// A null other reaches native code as address 0 via getCPtr.
		return gnsdk_javaJNI.GnAssetIterator_distance(this.swigCPtr, this, GnAssetIterator.getCPtr(other), other);
	}

	@Override
	public void finalize() {
		delete();
	}

	public boolean hasNext() {
		return gnsdk_javaJNI.GnAssetIterator_hasNext(this.swigCPtr, this);
	}

	public GnAsset next() {
		return new GnAsset(gnsdk_javaJNI.GnAssetIterator_next(this.swigCPtr, this), true);
	}
}
