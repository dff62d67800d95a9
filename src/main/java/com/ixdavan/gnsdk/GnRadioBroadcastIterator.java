/*
 * Wraps a native iterator over radio broadcasts: swigCPtr holds its address and swigCMemOwn says
 * whether this wrapper frees it. Callers step with hasNext and next or read the current element
 * with __ref__, and delete, also run by finalize, releases it once.
 */
package com.ixdavan.gnsdk;

public class GnRadioBroadcastIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnRadioBroadcastIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public GnRadioBroadcastIterator (transmission_matched_provider provider, long count) {
    this(gnsdk_javaJNI.new_GnRadioBroadcastIterator(transmission_matched_provider.getCPtr(provider), provider, count), true);
  }

  public static long getCPtr(GnRadioBroadcastIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Marked non-owning, so the broadcast wrapper never frees the element the iterator still points
   * to.
   */
  public GnRadioBroadcast __ref__ () {
    return new GnRadioBroadcast(gnsdk_javaJNI.GnRadioBroadcastIterator___ref__(swigCPtr, this), false);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete so a repeat call, such as one from finalize, frees
        // nothing twice.
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioBroadcastIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  
  public long distance (GnRadioBroadcastIterator iterator) {
    return gnsdk_javaJNI.GnRadioBroadcastIterator_distance(swigCPtr, this, GnRadioBroadcastIterator.getCPtr(iterator), iterator);

  }
  
  public void finalize() {
    delete();
  }
  
  public boolean hasNext () {
    return gnsdk_javaJNI.GnRadioBroadcastIterator_hasNext(swigCPtr, this);
  }
  
  public GnRadioBroadcast next () {
    return new GnRadioBroadcast(gnsdk_javaJNI.GnRadioBroadcastIterator_next(swigCPtr, this), true);
  }

}
