/*
 * Presents the broadcasts matched by a native transmission provider as a sequence. count reports
 * the size, and at, end, getByIndex and getIterator each create a fresh owning
 * GnRadioBroadcastIterator. The iterable and each iterator it returns hold separate native
 * objects, and each is freed by its own delete or finalize.
 */
package com.ixdavan.gnsdk;

public class GnRadioBroadcastIterable {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnRadioBroadcastIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnRadioBroadcastIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native iterable only when it is owned, clearing the flag first and zeroing the
   * pointer after, so repeated calls are harmless.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioBroadcastIterable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Builds an owning native iterable from the provider, which is passed both as its raw pointer
   * and as the Java object, together with a starting index.
   */
  public GnRadioBroadcastIterable(transmission_matched_provider provider, long index) {
    this(gnsdk_javaJNI.new_GnRadioBroadcastIterable(transmission_matched_provider.getCPtr(provider), provider, index), true);
  }

  public GnRadioBroadcastIterator at(long index) {
    return new GnRadioBroadcastIterator(gnsdk_javaJNI.GnRadioBroadcastIterable_at(swigCPtr, this, index), true);
  }

  public GnRadioBroadcastIterator end() {
    return new GnRadioBroadcastIterator(gnsdk_javaJNI.GnRadioBroadcastIterable_end(swigCPtr, this), true);
  }

  public long count() {
    return gnsdk_javaJNI.GnRadioBroadcastIterable_count(swigCPtr, this);
  }

  /**
   * at and getByIndex both take an index but call different native functions; any bounds checking
   * on the index happens in native code.
   */
  public GnRadioBroadcastIterator getByIndex(long index) {
    return new GnRadioBroadcastIterator(gnsdk_javaJNI.GnRadioBroadcastIterable_getByIndex(swigCPtr, this, index), true);
  }

  public GnRadioBroadcastIterator getIterator() {
    return new GnRadioBroadcastIterator(gnsdk_javaJNI.GnRadioBroadcastIterable_getIterator(swigCPtr, this), true);
  }

}
