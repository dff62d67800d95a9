/*
 * Wraps a native radio station as a GnDataObject, keeping its own pointer while the superclass
 * holds the upcast one. Each accessor builds a new wrapper with ownership set, so every call
 * returns a separate object that the caller may delete.
 */
package com.ixdavan.gnsdk;

public class GnRadioStation extends GnDataObject {
  private transient long swigCPtr;

  /**
   * The pointer must be upcast inside the super call, because swigCPtr can only be assigned after
   * super returns. The subclass pointer and the base pointer are kept apart.
   */
  public GnRadioStation(long cPtr, boolean cMemoryOwn) {
    super(gnsdk_javaJNI.GnRadioStation_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnRadioStation obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public GnRadioCategoryIterable categories() { return new GnRadioCategoryIterable(gnsdk_javaJNI.GnRadioStation_categories(swigCPtr, this), true); }
  public GnContentIterable contents() { return new GnContentIterable(gnsdk_javaJNI.GnRadioStation_contents(swigCPtr, this), true); }

  /**
   * First releases this class's pointer, guarded by the ownership flag inherited from
   * GnDataObject. Then super.delete() handles the base pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioStation(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public String ixdavanId() { return gnsdk_javaJNI.GnRadioStation_ixdavanId(swigCPtr, this); }
  public GnContent logo() { return new GnContent(gnsdk_javaJNI.GnRadioStation_logo(swigCPtr, this), true); }
  public GnName name() { return new GnName(gnsdk_javaJNI.GnRadioStation_name(swigCPtr, this), true); }
  public GnRadioBroadcastIterable radioBroadcast() { return new GnRadioBroadcastIterable(gnsdk_javaJNI.GnRadioStation_radioBroadcast(swigCPtr, this), true); }

}
