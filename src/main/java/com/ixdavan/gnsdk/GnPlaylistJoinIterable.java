/*
 * Wraps a native playlist join collection behind a JNI handle and hands out iterators over it.
 * count gives its size, and at, getByIndex, getIterator and end each wrap a native result in a new
 * owned GnPlaylistJoinIterator. delete frees the native collection only when it is owned, and
 * finalize calls delete.
 */
package com.ixdavan.gnsdk;

/**
 *
 * Playlist Join Iterable
 *
 */

public class GnPlaylistJoinIterable {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnPlaylistJoinIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GnPlaylistJoinIterable(collection_join_provider provider, long curPos) {
    this(gnsdk_javaJNI.new_GnPlaylistJoinIterable(collection_join_provider.getCPtr(provider), provider, curPos), true);
  }

  public static long getCPtr(GnPlaylistJoinIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public GnPlaylistJoinIterator at(long index) {
    // Each returned iterator owns its native object (true), so its own delete or finalize frees
    // it, apart from this iterable.
    return new GnPlaylistJoinIterator(gnsdk_javaJNI.GnPlaylistJoinIterable_at(swigCPtr, this, index), true);
  }

  public long count() {
    return gnsdk_javaJNI.GnPlaylistJoinIterable_count(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistJoinIterable(swigCPtr);
      }
      // The handle is zeroed even when it is not owned, so later calls on this wrapper pass 0 to
      // native code.
      swigCPtr = 0;
    }
  }

  public GnPlaylistJoinIterator end() {
    return new GnPlaylistJoinIterator(gnsdk_javaJNI.GnPlaylistJoinIterable_end(swigCPtr, this), true);
  }

  @Override
  public void finalize() {
    delete();
  }

  public GnPlaylistJoinIterator getByIndex(long index) {
    return new GnPlaylistJoinIterator(gnsdk_javaJNI.GnPlaylistJoinIterable_getByIndex(swigCPtr, this, index), true);
  }

  public GnPlaylistJoinIterator getIterator() {
    return new GnPlaylistJoinIterator(gnsdk_javaJNI.GnPlaylistJoinIterable_getIterator(swigCPtr, this), true);
  }

}
