/*
 * Wraps a native channel object, whose emptiness isNull asks the native side about.
 */
package com.ixdavan.gnsdk;

class GnRadioIdChannelObject {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnRadioIdChannelObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnRadioIdChannelObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning wrapper cannot be freed from Java: delete throws here, leaving swigCPtr set,
        // and only a second call zeroes it.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public boolean isNull () {
    return gnsdk_javaJNI.GnRadioIdChannelObject_isNull(swigCPtr, this);
  }
}
