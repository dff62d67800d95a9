/*
 * Wraps a native playlist results handle that Java cannot destroy, so there is no finalizer and
 * isNull is the only query.
 */
package com.ixdavan.gnsdk;

/**
 * Playlist results.
 */

class GnPlaylistResultsObject {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnPlaylistResultsObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnPlaylistResultsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * For an owning wrapper this clears the flag and then throws, leaving the pointer set; a second
   * call, or a non-owning wrapper, just zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return gnsdk_javaJNI.GnPlaylistResultsObject_isNull(swigCPtr, this);
  }

}
