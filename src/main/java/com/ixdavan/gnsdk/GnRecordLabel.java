/*
 * Wraps a native record label as a GnDataObject. from converts a generic GnDataObject into a new
 * owning GnRecordLabel through native code, and gnType returns this type's string without needing
 * an instance. The other accessors read name, licensor and domains from the native label.
 */
package com.ixdavan.gnsdk;

public class GnRecordLabel extends GnDataObject {
  private transient long swigCPtr;

  public GnRecordLabel(long cPtr, boolean cMemoryOwn) {
    super(gnsdk_javaJNI.GnRecordLabel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null obj sends pointer 0 to the native conversion. The result is always wrapped with
   * ownership set.
   */
  public static GnRecordLabel from(GnDataObject obj) { return new GnRecordLabel(gnsdk_javaJNI.GnRecordLabel_from(GnDataObject.getCPtr(obj), obj), true); }
  public static String gnType() { return gnsdk_javaJNI.GnRecordLabel_gnType(); }
  public static long getCPtr(GnRecordLabel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees the label pointer only if the inherited ownership flag is set, then calls super.delete()
   * for the base pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRecordLabel(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GnStringValueIterable domains() { return new GnStringValueIterable(gnsdk_javaJNI.GnRecordLabel_domains(swigCPtr, this), true); }
  public void finalize() {
    delete();
  }

  public String licensorName() { return gnsdk_javaJNI.GnRecordLabel_licensorName(swigCPtr, this); }
  public GnName name() { return new GnName(gnsdk_javaJNI.GnRecordLabel_name(swigCPtr, this), true); }
}
