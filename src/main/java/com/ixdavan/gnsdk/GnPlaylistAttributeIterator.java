/*
 * Wraps a native playlist attribute iterator reached through a JNI handle, and passes hasNext,
 * next, distance and the current-value read to gnsdk_javaJNI along with the stored pointer. The
 * handle and an ownership flag are set at construction. delete frees the native object only when
 * this wrapper owns it, and finalize calls delete.
 */
package com.ixdavan.gnsdk;

/**
 *
 * Playlist Attribute iterator
 *
 */

public class GnPlaylistAttributeIterator {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnPlaylistAttributeIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GnPlaylistAttributeIterator(GnPlaylistAttributeIterator other) {
	// The copy is a new native iterator and is marked owned (true), so deleting the copy leaves
	// other's native iterator alone.
	this(gnsdk_javaJNI.new_GnPlaylistAttributeIterator__SWIG_1(GnPlaylistAttributeIterator.getCPtr(other), other), true);
  }

  public GnPlaylistAttributeIterator(attribute_provider provider, long curPos) {
    this(gnsdk_javaJNI.new_GnPlaylistAttributeIterator__SWIG_0(attribute_provider.getCPtr(provider), provider, curPos), true);
  }

  public static long getCPtr(GnPlaylistAttributeIterator obj) {
    // A null wrapper maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public String __ref__() {
    return gnsdk_javaJNI.GnPlaylistAttributeIterator___ref__(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so a second delete, or finalize after an
        // explicit delete, never frees the object twice.
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistAttributeIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long distance(GnPlaylistAttributeIterator it) {
    return gnsdk_javaJNI.GnPlaylistAttributeIterator_distance(swigCPtr, this, GnPlaylistAttributeIterator.getCPtr(it), it);
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean hasNext() {
    return gnsdk_javaJNI.GnPlaylistAttributeIterator_hasNext(swigCPtr, this);
  }

  public String next() {
    return gnsdk_javaJNI.GnPlaylistAttributeIterator_next(swigCPtr, this);
  }

}
