/*
 * Gives indexed access to albums held in a native data object through gnsdk_javaJNI, using the
 * same address-and-ownership pair as the iterables. delete, which finalize also runs, frees an
 * owned provider only once.
 */
package com.ixdavan.gnsdk;

public class GnAlbumProvider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnAlbumProvider(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

    /**
     * Creates an owned native provider from gnObject's address and elementName; a null gnObject is
     * sent as address 0.
     */
    public GnAlbumProvider(GnDataObject gnObject, String elementName) {
		this(gnsdk_javaJNI.new_GnAlbumProvider(GnDataObject.getCPtr(gnObject), gnObject, elementName), true);
	}

	public static long getCPtr(GnAlbumProvider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public long count() {
		return gnsdk_javaJNI.GnAlbumProvider_count(this.swigCPtr, this);
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnAlbumProvider(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	/**
	 * Each call wraps the native result in a new GnAlbum that owns it, so repeated calls give
	 * separate objects.
	 */
	public GnAlbum getData(long index) {
		return new GnAlbum(gnsdk_javaJNI.GnAlbumProvider_getData(this.swigCPtr, this, index), true);
	}
}
