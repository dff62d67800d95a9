/*
 * Package-private wrapper over a native collection object that can only report whether it is null.
 * It has no finalizer.
 */
package com.ixdavan.gnsdk;

class GnPlaylistCollectionObject {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnPlaylistCollectionObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnPlaylistCollectionObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // For an owned handle this throws after clearing the flag and leaves the handle set, so a
        // second delete just zeroes it.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return gnsdk_javaJNI.GnPlaylistCollectionObject_isNull(swigCPtr, this);
  }

}
