/*
 * Wraps a native iterator over radio categories, built either from a raw address or from a
 * provider and count. hasNext and next step through the items, __ref__ reads the current one, and
 * distance asks the native side how far another iterator is from this one.
 */
package com.ixdavan.gnsdk;

public class GnRadioCategoryIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnRadioCategoryIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public GnRadioCategoryIterator (radio_category_provider provider, long count) {
    this(gnsdk_javaJNI.new_GnRadioCategoryIterator(radio_category_provider.getCPtr(provider), provider, count), true);
  }

  public static long getCPtr(GnRadioCategoryIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public GnRadioCategory __ref__ () {
    return new GnRadioCategory(gnsdk_javaJNI.GnRadioCategoryIterator___ref__(swigCPtr, this), false);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioCategoryIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  
  public long distance (GnRadioCategoryIterator iterator) {
    // A null argument is sent as address 0 by getCPtr.
    return gnsdk_javaJNI.GnRadioCategoryIterator_distance(swigCPtr, this, GnRadioCategoryIterator.getCPtr(iterator), iterator);

  }
  
  public void finalize() {
    delete();
  }
  
  public boolean hasNext () {
    return gnsdk_javaJNI.GnRadioCategoryIterator_hasNext(swigCPtr, this);
  }
  
  public GnRadioCategory next () {
    // Each call returns a new owning GnRadioCategory, which the caller must delete or leave to
    // finalize.
    return new GnRadioCategory(gnsdk_javaJNI.GnRadioCategoryIterator_next(swigCPtr, this), true);
  }

}
