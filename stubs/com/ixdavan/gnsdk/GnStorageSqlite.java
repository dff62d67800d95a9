package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnStorageSqlite, which can't be had (its native library is not available):
 * the SDK's local storage.
 */
public class GnStorageSqlite {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public GnStorageSqlite(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static GnStorageSqlite enable() {
		return new GnStorageSqlite(gnsdk_javaJNI.GnStorageSqlite_enable(), false);
	}

	public String storageLocation() {
		return gnsdk_javaJNI.GnStorageSqlite_storageLocation(swigCPtr, this);
	}

	public void journalMode(String mode) {
		gnsdk_javaJNI.GnStorageSqlite_journalMode(swigCPtr, this, mode);
	}
}
