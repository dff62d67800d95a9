/*
 * Java handle on a native event record, exposing its type, its group and its payload in several
 * encodings. Every accessor forwards the stored pointer and this object to the native layer. The
 * payload accessors wrap each returned pointer in a new owning wrapper, so each call yields a
 * separate object to delete.
 */
package com.ixdavan.gnsdk;

public class GnEventData {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  public GnEventData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnEventData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnEventData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String eventType() {
    return gnsdk_javaJNI.GnEventData_eventType(swigCPtr, this);
  }

  public String eventGroup() {
    return gnsdk_javaJNI.GnEventData_eventGroup(swigCPtr, this);
  }

  public GnString dataDefault() {
    return new GnString(gnsdk_javaJNI.GnEventData_dataDefault(swigCPtr, this), true);
  }

  public GnString dataXml() {
    return new GnString(gnsdk_javaJNI.GnEventData_dataXml(swigCPtr, this), true);
  }

  public GnString dataJson() {
    return new GnString(gnsdk_javaJNI.GnEventData_dataJson(swigCPtr, this), true);
  }

  public GnEvent dataObject() {
    return new GnEvent(gnsdk_javaJNI.GnEventData_dataObject(swigCPtr, this), true);
  }

  /**
   * An unknown native code makes swigToEnum throw IllegalArgumentException.
   */
  public GnEventDataType dataType() {
    return GnEventDataType.swigToEnum(gnsdk_javaJNI.GnEventData_dataType(swigCPtr, this));
  }

}
