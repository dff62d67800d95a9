/*
 * Wraps a native provider of names built from a named field of a GnDataObject. count gives the
 * number of entries and getData returns an owning GnName for an index; GnNameIterator takes this
 * object as its source.
 */
package com.ixdavan.gnsdk;

public class GnNameProvider {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnNameProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0 instead of throwing, so JNI calls get a null native pointer.
   */
  public static long getCPtr(GnNameProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public GnNameProvider(GnDataObject gdo, String field_name) {
    this(gnsdk_javaJNI.new_GnNameProvider(GnDataObject.getCPtr(gdo), gdo, field_name), true);
  }

  public long count() {
    return gnsdk_javaJNI.GnNameProvider_count(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnNameProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public GnName getData(long nIdx) {
    return new GnName(gnsdk_javaJNI.GnNameProvider_getData(swigCPtr, this, nIdx), true);
  }
}
