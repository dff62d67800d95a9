/*
 * Exposes a native sequence of playlist identifiers through iterator factories. Each of at, end,
 * getByIndex and getIterator returns a new GnPlaylistResultIdentIterator created with ownership
 * set to true, so every returned iterator must be deleted or finalized on its own, apart from this
 * iterable.
 */
package com.ixdavan.gnsdk;

public class GnPlaylistResultIdentIterable {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnPlaylistResultIdentIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnPlaylistResultIdentIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native iterable only when this wrapper owns it, then zeroes the pointer so a
   * repeated call from finalize is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistResultIdentIterable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Builds an owning native iterable from a result provider and a starting index, passing the
   * provider both as its raw pointer and as the Java object.
   */
  public GnPlaylistResultIdentIterable(result_provider provider, long index) {
    this(gnsdk_javaJNI.new_GnPlaylistResultIdentIterable(result_provider.getCPtr(provider), provider, index), true);
  }

  public GnPlaylistResultIdentIterator at(long index) {
    return new GnPlaylistResultIdentIterator(gnsdk_javaJNI.GnPlaylistResultIdentIterable_at(swigCPtr, this, index), true);
  }

  public GnPlaylistResultIdentIterator end() {
    return new GnPlaylistResultIdentIterator(gnsdk_javaJNI.GnPlaylistResultIdentIterable_end(swigCPtr, this), true);
  }

  public long count() {
    return gnsdk_javaJNI.GnPlaylistResultIdentIterable_count(swigCPtr, this);
  }

  public GnPlaylistResultIdentIterator getByIndex(long index) {
    return new GnPlaylistResultIdentIterator(gnsdk_javaJNI.GnPlaylistResultIdentIterable_getByIndex(swigCPtr, this, index), true);
  }

  public GnPlaylistResultIdentIterator getIterator() {
    return new GnPlaylistResultIdentIterator(gnsdk_javaJNI.GnPlaylistResultIdentIterable_getIterator(swigCPtr, this), true);
  }

}
