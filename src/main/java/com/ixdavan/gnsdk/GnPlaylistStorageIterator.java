/*
 * Walks native playlist storage entries and returns them as plain Java strings, so nothing that
 * next or __ref__ returns needs deleting. The copy constructor makes a new owning native iterator
 * from another one, and that copy is freed independently of its source.
 */
package com.ixdavan.gnsdk;

public class GnPlaylistStorageIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnPlaylistStorageIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnPlaylistStorageIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Releases the native iterator once: the flag is cleared before the free, and the zeroed pointer
   * turns any later call into a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistStorageIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  /**
   * __SWIG_0 and __SWIG_1 are distinct native entry points for the two overloaded constructors.
   */
  public GnPlaylistStorageIterator(collection_storage_provider provider, long index) {
    this(gnsdk_javaJNI.new_GnPlaylistStorageIterator__SWIG_0(collection_storage_provider.getCPtr(provider), provider, index), true);
  }

  public boolean hasNext() {
    return gnsdk_javaJNI.GnPlaylistStorageIterator_hasNext(swigCPtr, this);
  }

  public String next() {
    return gnsdk_javaJNI.GnPlaylistStorageIterator_next(swigCPtr, this);
  }

  /**
   * A null source reaches native code as pointer 0 through getCPtr.
   */
  public GnPlaylistStorageIterator(GnPlaylistStorageIterator another) {
    this(gnsdk_javaJNI.new_GnPlaylistStorageIterator__SWIG_1(GnPlaylistStorageIterator.getCPtr(another), another), true);
  }

  public String __ref__() {
    return gnsdk_javaJNI.GnPlaylistStorageIterator___ref__(swigCPtr, this);
  }

  public long distance(GnPlaylistStorageIterator __it) {
    return gnsdk_javaJNI.GnPlaylistStorageIterator_distance(swigCPtr, this, GnPlaylistStorageIterator.getCPtr(__it), __it);
  }

}
