/*
 * Wraps a native name iterator created from a GnNameProvider and a starting index. hasNext and
 * next step through it, and next returns GnName wrappers that own their native memory, while
 * __ref__ returns one that does not; delete frees the native iterator at most once, and finalize
 * calls it.
 */
package com.ixdavan.gnsdk;

public class GnNameIterator {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnNameIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnNameIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public GnNameIterator(GnNameProvider self, long nIdx) {
    this(gnsdk_javaJNI.new_GnNameIterator(GnNameProvider.getCPtr(self), self, nIdx), true);
  }

  /**
   * The GnName is built with ownership false, so deleting that wrapper never frees the native name
   * it points to.
   */
  public  GnName __ref__() {
    return new GnName(gnsdk_javaJNI.GnNameIterator___ref__(swigCPtr, this), false);
  }

  /**
   * Synchronized so delete and finalize cannot both free; ownership is cleared before the native
   * free and the pointer zeroed, so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnNameIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long distance(GnNameIterator other) {
    return gnsdk_javaJNI.GnNameIterator_distance(swigCPtr, this, getCPtr(other), other);
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean hasNext() {
    return gnsdk_javaJNI.GnNameIterator_hasNext(swigCPtr, this);
  }

  public GnName next() {
    return new GnName(gnsdk_javaJNI.GnNameIterator_next(swigCPtr, this), true);
  }
}
