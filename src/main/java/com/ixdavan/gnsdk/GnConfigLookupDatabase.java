/*
 * Wraps a native lookup-database configuration handle. Each method passes the held pointer, the
 * enum's integer swigValue and any string or flag to one native call. GnConfig.lookupDatabase
 * builds it without ownership, so delete then only zeroes the pointer.
 */
package com.ixdavan.gnsdk;

public class GnConfigLookupDatabase {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnConfigLookupDatabase(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnConfigLookupDatabase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Native memory is freed only when the pointer is set and owned. Ownership is dropped first,
    // so later calls skip the native delete.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      gnsdk_javaJNI.delete_GnConfigLookupDatabase(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void accessMode(GnConfigOptionAccess value) {
    gnsdk_javaJNI.GnConfigLookupDatabase_accessMode(swigCPtr, this, value.swigValue());
  }

  public void expirationTime(GnConfigLookupDatabaseExpirationTime type, String value) {
    gnsdk_javaJNI.GnConfigLookupDatabase_expirationTime(swigCPtr, this, type.swigValue(), value);
  }

  public void storageLocation(GnConfigLookupDatabaseLocation location_type, String value) {
    gnsdk_javaJNI.GnConfigLookupDatabase_storageLocation(swigCPtr, this, location_type.swigValue(), value);
  }

  public void enableFeature(GnConfigLookupDatabaseFeatureEnable enable_type, boolean enable) {
    gnsdk_javaJNI.GnConfigLookupDatabase_enableFeature(swigCPtr, this, enable_type.swigValue(), enable);
  }

}
