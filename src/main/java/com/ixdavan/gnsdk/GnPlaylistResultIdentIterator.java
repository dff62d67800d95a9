/*
 * Steps through native playlist identifiers. hasNext asks native code whether more entries remain,
 * next returns an owning GnPlaylistIdentifier, and __ref__ returns a non-owning one. distance
 * sends both iterators' native pointers, and a null argument becomes 0 through getCPtr.
 */
package com.ixdavan.gnsdk;

public class GnPlaylistResultIdentIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnPlaylistResultIdentIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnPlaylistResultIdentIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is cleared before the native delete, so the native free runs at most once
   * even when delete and finalize both reach it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistResultIdentIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * Creates an owning native iterator positioned by the given index over the provider's results.
   */
  public GnPlaylistResultIdentIterator(result_provider provider, long index) {
    this(gnsdk_javaJNI.new_GnPlaylistResultIdentIterator(result_provider.getCPtr(provider), provider, index), true);
  }

  public boolean hasNext() {
    return gnsdk_javaJNI.GnPlaylistResultIdentIterator_hasNext(swigCPtr, this);
  }

  public GnPlaylistIdentifier next() {
    return new GnPlaylistIdentifier(gnsdk_javaJNI.GnPlaylistResultIdentIterator_next(swigCPtr, this), true);
  }

  public GnPlaylistIdentifier __ref__() {
    return new GnPlaylistIdentifier(gnsdk_javaJNI.GnPlaylistResultIdentIterator___ref__(swigCPtr, this), false);
  }

  public long distance(GnPlaylistResultIdentIterator __it) {
    return gnsdk_javaJNI.GnPlaylistResultIdentIterator_distance(swigCPtr, this, GnPlaylistResultIdentIterator.getCPtr(__it), __it);
  }

}
