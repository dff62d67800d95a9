/*
 * Wraps a native handle with an ownership flag: getCPtr reads the handle, isNull asks native code
 * about it, and delete zeroes it.
 */
package com.ixdavan.gnsdk;

class GnUserObject {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnUserObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnUserObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning object throws here with the handle still set, so a second call finds ownership
        // cleared and only zeroes the handle.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public boolean isNull() {
    return gnsdk_javaJNI.GnUserObject_isNull(swigCPtr, this);
  }

}
