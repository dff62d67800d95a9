/*
 * Wraps a native collection of radio categories built from a provider and a count. It hands out
 * iterators through getIterator, end, at and getByIndex, each returned as an owning wrapper that
 * frees its own native object, and reports its size through count.
 */
package com.ixdavan.gnsdk;

public class GnRadioCategoryIterable {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnRadioCategoryIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GnRadioCategoryIterable(radio_category_provider provider, long count) {
    // Passes both the provider's address and the provider itself, which keeps the Java object
    // reachable during the native call; the new native object is owned by this wrapper.
    this(gnsdk_javaJNI.new_GnRadioCategoryIterable(radio_category_provider.getCPtr(provider), provider, count), true);
  }

  public static long getCPtr(GnRadioCategoryIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public GnRadioCategoryIterator at (long index) {
    return new GnRadioCategoryIterator(gnsdk_javaJNI.GnRadioCategoryIterable_at(swigCPtr, this, index), true);
  }
  
  public long count () {
    return gnsdk_javaJNI.GnRadioCategoryIterable_count(swigCPtr, this);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioCategoryIterable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public GnRadioCategoryIterator end () {
    return new GnRadioCategoryIterator(gnsdk_javaJNI.GnRadioCategoryIterable_end(swigCPtr, this), true);
  }

  public void finalize() {
    delete();
  }

  public GnRadioCategoryIterator getByIndex (long index) {
    return new GnRadioCategoryIterator(gnsdk_javaJNI.GnRadioCategoryIterable_getByIndex(swigCPtr, this, index), true);
  }
  
  public GnRadioCategoryIterator getIterator () {
    return new GnRadioCategoryIterator(gnsdk_javaJNI.GnRadioCategoryIterable_getIterator(swigCPtr, this), true);

  }
}
