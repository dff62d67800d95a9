/*
 * Wraps a native manager-storage configuration handle. Access mode, storage location and file size
 * are set through native calls keyed by enum integers. GnConfig.managerStorage builds it without
 * ownership, so delete then only zeroes the pointer.
 */
package com.ixdavan.gnsdk;

public class GnConfigManagerStorage {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnConfigManagerStorage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnConfigManagerStorage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      gnsdk_javaJNI.delete_GnConfigManagerStorage(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void accessMode(GnConfigManagerStorageAccess type, GnConfigOptionAccess value) {
    gnsdk_javaJNI.GnConfigManagerStorage_accessMode(swigCPtr, this, type.swigValue(), value.swigValue());
  }

  public void storageLocation(GnConfigManagerStorageLocation location_type, String value) {
    gnsdk_javaJNI.GnConfigManagerStorage_storageLocation(swigCPtr, this, location_type.swigValue(), value);
  }

  /**
   * The size goes to native code unchanged as a Java long, with no range check on this side.
   */
  public void storageFileSize(GnConfigManagerStorageFileSize size_type, long size) {
    gnsdk_javaJNI.GnConfigManagerStorage_storageFileSize(swigCPtr, this, size_type.swigValue(), size);
  }

}
