/*
 * Exposes assets of a native data object by index through gnsdk_javaJNI, with the same
 * address-and-ownership pair used by the iterables. delete, which finalize also runs, releases an
 * owned provider only once.
 */
package com.ixdavan.gnsdk;

public class GnAssetProvider {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnAssetProvider(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

    /**
     * Builds an owned native provider from gnObject's address and elementName; a null gnObject is
     * sent as address 0.
     */
    public GnAssetProvider(GnDataObject gnObject, String elementName) {
		this(gnsdk_javaJNI.new_GnAssetProvider(GnDataObject.getCPtr(gnObject), gnObject, elementName), true);
	}

	public static long getCPtr(GnAssetProvider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public long count() {
		return gnsdk_javaJNI.GnAssetProvider_count(this.swigCPtr, this);
	}

	public synchronized void delete() {
		if (this.swigCPtr != 0) {
			if (this.swigCMemOwn) {
				this.swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnAssetProvider(this.swigCPtr);
			}
			this.swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	/**
	 * Every call wraps the native result in a fresh GnAsset that owns it.
	 */
	public GnAsset getData(long index) {
		return new GnAsset(gnsdk_javaJNI.GnAssetProvider_getData(this.swigCPtr, this, index), true);
	}
}
