/*
 * Wraps a native iterator over playlist collection identifiers behind a JNI handle, with an
 * ownership flag that decides whether delete or finalize frees it. Each element comes back as a
 * GnPlaylistIdentifier wrapper, and __ref__ and next mark ownership differently.
 */
package com.ixdavan.gnsdk;

/**
 *
 * Playlist Collection Ident Iterator
 *
 */

public class GnPlaylistCollectionIdentIterator {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnPlaylistCollectionIdentIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GnPlaylistCollectionIdentIterator(collection_ident_provider provider, long curPos) {
    this(gnsdk_javaJNI.new_GnPlaylistCollectionIdentIterator(collection_ident_provider.getCPtr(provider), provider, curPos), true);
  }

  public static long getCPtr(GnPlaylistCollectionIdentIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public GnPlaylistIdentifier __ref__() {
    // The false flag means this identifier wrapper never frees its native object on delete or
    // finalize.
    return new GnPlaylistIdentifier(gnsdk_javaJNI.GnPlaylistCollectionIdentIterator___ref__(swigCPtr, this), false);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistCollectionIdentIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long distance(GnPlaylistCollectionIdentIterator it) {
    // getCPtr turns a null argument into handle 0 before the native call.
    return gnsdk_javaJNI.GnPlaylistCollectionIdentIterator_distance(swigCPtr, this, GnPlaylistCollectionIdentIterator.getCPtr(it), it);
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean hasNext() {
    return gnsdk_javaJNI.GnPlaylistCollectionIdentIterator_hasNext(swigCPtr, this);
  }

  public GnPlaylistIdentifier next() {
    // Unlike __ref__, next returns an owned (true) identifier, which is freed when that wrapper is
    // deleted or finalized.
    return new GnPlaylistIdentifier(gnsdk_javaJNI.GnPlaylistCollectionIdentIterator_next(swigCPtr, this), true);
  }

}
