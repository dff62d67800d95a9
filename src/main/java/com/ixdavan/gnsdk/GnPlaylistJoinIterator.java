/*
 * Wraps a native join iterator over playlist collections, and every method forwards the stored
 * native pointer together with this object to gnsdk_javaJNI. next returns a collection that owns
 * its native object, while __ref__ returns one that does not, so only the former frees native
 * memory when it is deleted.
 */
package com.ixdavan.gnsdk;

public class GnPlaylistJoinIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnPlaylistJoinIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnPlaylistJoinIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Clears the ownership flag before the native free and zeroes the pointer afterwards, so a
   * second call, such as the one from finalize, does nothing; a non-owning wrapper only drops its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistJoinIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public GnPlaylistJoinIterator(collection_join_provider provider, long index) {
    this(gnsdk_javaJNI.new_GnPlaylistJoinIterator(collection_join_provider.getCPtr(provider), provider, index), true);
  }

  public boolean hasNext() {
    return gnsdk_javaJNI.GnPlaylistJoinIterator_hasNext(swigCPtr, this);
  }

  public GnPlaylistCollection next() {
    return new GnPlaylistCollection(gnsdk_javaJNI.GnPlaylistJoinIterator_next(swigCPtr, this), true);
  }

  public GnPlaylistCollection __ref__() {
    return new GnPlaylistCollection(gnsdk_javaJNI.GnPlaylistJoinIterator___ref__(swigCPtr, this), false);
  }

  public long distance(GnPlaylistJoinIterator __it) {
    return gnsdk_javaJNI.GnPlaylistJoinIterator_distance(swigCPtr, this, GnPlaylistJoinIterator.getCPtr(__it), __it);
  }

}
