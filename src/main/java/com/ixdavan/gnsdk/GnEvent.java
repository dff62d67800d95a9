/*
 * Java handle for a native event object, layered over GnDataObject: it keeps its own pointer while
 * handing an upcast pointer to the parent.
 */
package com.ixdavan.gnsdk;

public class GnEvent extends GnDataObject {
  private transient long swigCPtr;

  public GnEvent() {
    this(gnsdk_javaJNI.new_GnEvent(), true);
  }

  public GnEvent(long cPtr, boolean cMemoryOwn) {
    super(gnsdk_javaJNI.GnEvent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnEvent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees the native event only when owned and zeroes the pointer so repeat calls do nothing, then
   * lets the parent release its own state.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
