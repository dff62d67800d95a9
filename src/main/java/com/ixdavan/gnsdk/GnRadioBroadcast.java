/*
 * Wraps a native broadcast record and reads each field through its own native call. The results
 * are returned as strings, as enums decoded by swigToEnum, or as owning iterables of string values
 * and streams. This class keeps its own pointer alongside the upcast one held by GnDataObject, and
 * delete releases the derived object before calling the base delete.
 */
package com.ixdavan.gnsdk;

/**
 * A linear broadcast radio station.
 * 
 * Provides information about call sign, frequency, band, country code, signal type and streams.
 */
public class GnRadioBroadcast extends com.ixdavan.gnsdk.GnDataObject {
  /**
   * Pointer to the derived native object; the base class is given the value returned by
   * GnRadioBroadcast_SWIGUpcast instead, so the two are stored separately.
   */
  private transient long swigCPtr;
  
  public GnRadioBroadcast(long cPtr, boolean cMemoryOwn) {
    // The conversion runs inside the super call, so the base stores the upcast pointer while this
    // field keeps the original cPtr.
    super(gnsdk_javaJNI.GnRadioBroadcast_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Creates a new owning native broadcast from a string; native code decides how the string is
   * interpreted.
   */
  public GnRadioBroadcast(String str) {
    this(gnsdk_javaJNI.new_GnRadioBroadcast(str), true);
  }
  
  public static long getCPtr(GnRadioBroadcast obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * swigCMemOwn is inherited, so clearing it here means the base delete sees the flag already
   * false after this class has freed the native object; the base call still runs to clear its own
   * pointer.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioBroadcast(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Returns an owning iterable, so its wrapper frees its native object separately from this
   * broadcast.
   */
  public GnStringValueIterable programServiceNames() {
    return new GnStringValueIterable(gnsdk_javaJNI.GnRadioBroadcast_programServiceNames(swigCPtr, this), true);
  }

  public GnRadioIdStationBandValue band() {
    // The native integer is mapped to the Java enum by swigToEnum; signalType below follows the
    // same path.
    return GnRadioIdStationBandValue.swigToEnum(gnsdk_javaJNI.GnRadioBroadcast_band(swigCPtr, this));
  }

  public boolean isStreamDataAvailable() {
    return gnsdk_javaJNI.GnRadioBroadcast_isStreamDataAvailable(swigCPtr, this);
  }

  public GnRadioStreamIterable streams() {
    return new GnRadioStreamIterable(gnsdk_javaJNI.GnRadioBroadcast_streams(swigCPtr, this), true);
  }

  public String callSign() {
    return gnsdk_javaJNI.GnRadioBroadcast_callSign(swigCPtr, this);
  }

  public String countryCodeECC() {
    return gnsdk_javaJNI.GnRadioBroadcast_countryCodeECC(swigCPtr, this);
  }

  public boolean isNowplayingAvailable() {
    return gnsdk_javaJNI.GnRadioBroadcast_isNowplayingAvailable(swigCPtr, this);
  }

  public String eId() {
    return gnsdk_javaJNI.GnRadioBroadcast_eId(swigCPtr, this);
  }

  public String ensembleLabel() {
    return gnsdk_javaJNI.GnRadioBroadcast_ensembleLabel(swigCPtr, this);
  }

  public String frequency() {
    return gnsdk_javaJNI.GnRadioBroadcast_frequency(swigCPtr, this);
  }

  public String ixdavanId() {
    return gnsdk_javaJNI.GnRadioBroadcast_ixdavanId(swigCPtr, this);
  }

  public String sCIdS() {
    return gnsdk_javaJNI.GnRadioBroadcast_sCIdS(swigCPtr, this);
  }

  public String hdMulticast() {
    return gnsdk_javaJNI.GnRadioBroadcast_hdMulticast(swigCPtr, this);
  }

  public String sId() {
    return gnsdk_javaJNI.GnRadioBroadcast_sId(swigCPtr, this);
  }

  /**
   * Like programServiceNames, this hands back an owning GnStringValueIterable built from a fresh
   * native object.
   */
  public GnStringValueIterable piCodes() {
    return new GnStringValueIterable(gnsdk_javaJNI.GnRadioBroadcast_piCodes(swigCPtr, this), true);
  }

  public String serviceComponentLabel() {
    return gnsdk_javaJNI.GnRadioBroadcast_serviceComponentLabel(swigCPtr, this);
  }

  public String serviceLabel() {
    return gnsdk_javaJNI.GnRadioBroadcast_serviceLabel(swigCPtr, this);
  }

  public GnRadioIdStationSignalTypeValue signalType() {
    return GnRadioIdStationSignalTypeValue.swigToEnum(gnsdk_javaJNI.GnRadioBroadcast_signalType(swigCPtr, this));
  }

}
