/*
 * Base wrapper that holds the upcast native pointer for GnConfig and cannot free native memory
 * itself.
 */
package com.ixdavan.gnsdk;

class GnConfigObject {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnConfigObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnConfigObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // If the pointer is still owned, ownership is dropped and an exception thrown, leaving the
    // pointer set; a second call then just zeroes it. GnConfig avoids the throw by dropping
    // ownership first.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull() {
    return gnsdk_javaJNI.GnConfigObject_isNull(swigCPtr, this);
  }

}
