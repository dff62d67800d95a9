/*
 * Wraps a native radio category as a GnDataObject; the parent gets the upcast address while
 * swigCPtr keeps the original one for category calls such as display.
 */
package com.ixdavan.gnsdk;

public class GnRadioCategory extends GnDataObject {
  private transient long swigCPtr;
  
  public GnRadioCategory (long cPtr, boolean cMemoryOwn) {
   super(gnsdk_javaJNI.GnRadioCategory_SWIGUpcast(cPtr), cMemoryOwn);
   swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnRadioCategory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is the inherited field, so it is already false when super.delete runs.
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioCategory(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public String display () {
    return gnsdk_javaJNI.GnRadioCategory_display(swigCPtr, this);
  }
  
  public void finalize() {
    delete();
  }
  
}
