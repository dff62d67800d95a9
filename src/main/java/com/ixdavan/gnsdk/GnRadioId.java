/*
 * Wraps a native radio station recognizer. The user constructors build the native object from a
 * user, an optional locale and an optional event delegate; the setters then pass broadcast details
 * such as band, frequency, call sign, program type and location to the native side, and
 * findStations returns the native result as an owning GnResponseRadioStations. Static enable,
 * version and buildDate need no instance, and delete or finalize frees the native recognizer once.
 */
package com.ixdavan.gnsdk;

public class GnRadioId {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Keeps the Java locale reachable while this recognizer is.
   */
  private GnLocale locale;
  private IGnRadioIdEvents pEventDelegate;
  /**
   * Adapter handed to native code in place of the delegate; holding it here keeps it reachable as
   * long as this object is. Stays null when no delegate is given.
   */
  private IGnRadioIdEventsProxyU eventHandlerProxy;

  public GnRadioId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnRadioId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public GnResponseRadioStations findStations () {
    // Queries with no payload; the overload below sends a GnDataObject payload instead.
    return new GnResponseRadioStations(gnsdk_javaJNI.GnRadioId_findStations__SWIG_0(swigCPtr, this), true);
  }
  
  public IGnRadioIdEvents eventHandler() {
    return pEventDelegate;
  }
  
  public GnRadioId(GnUser user, GnLocale locale, IGnRadioIdEvents eventHandler) {
    // Starts with address 0 and ownership set, so __init__ can fill in the native pointer once the
    // proxy exists.
    this(0, true);
    __init__(user, locale, eventHandler);
  }
  
  private void __init__(GnUser user, GnLocale locale, IGnRadioIdEvents pEventDelegate)
  {
    // Instance specific event delegate
    if (null != pEventDelegate)
    {
      eventHandlerProxy = new IGnRadioIdEventsProxyU(pEventDelegate);
    }
    this.pEventDelegate = pEventDelegate;
    this.locale = locale;
    // With no delegate, address 0 and a null proxy are passed.
    swigCPtr = gnsdk_javaJNI.new_GnRadioId__SWIG_0(GnUser.getCPtr(user), user, GnLocale.getCPtr(locale), locale, 
            null != eventHandlerProxy ? IGnRadioIdEventsProxyL.getCPtr(eventHandlerProxy) : 0, eventHandlerProxy);
  }

  public GnResponseRadioStations findStations (GnDataObject pQueryPayload) {
    // A null payload is sent as address 0 through getCPtr.
    return new GnResponseRadioStations(gnsdk_javaJNI.GnRadioId_findStations__SWIG_1(swigCPtr, this, GnDataObject.getCPtr(pQueryPayload), pQueryPayload), true);
  }
  
  public void setProgramType (GnRadioIdChannelTextProgramTypeRdsValue pty) {

    // Passes the RDS program type as its swigValue integer; the RBDS overload below uses a
    // separate native entry point.
    gnsdk_javaJNI.GnRadioId_setProgramType__SWIG_0(swigCPtr, this, pty.swigValue());
  }
  
  public void setProgramType (GnRadioIdChannelTextProgramTypeRbdsValue pty) {

    gnsdk_javaJNI.GnRadioId_setProgramType__SWIG_1(swigCPtr, this, pty.swigValue());
  }
  
  /**
     Constructor for the Ixdavan Radio Recognition object with a per-client event delegate.
     
     @param   user          A reference to a user
     @param   eventHandler  A reference to the events delegate. Optional.
     
  */
  public GnRadioId(GnUser user, IGnRadioIdEvents eventHandler) {
    // Same two-step setup as the locale constructor, but the native object is created through the
    // variant that takes no locale.
    this(0, true);
    __init__(user, eventHandler);
  }
  
  private void __init__(GnUser user, IGnRadioIdEvents pEventDelegate)
  {  
    // Instance specific event delegate
    if (null != pEventDelegate)
    {
      eventHandlerProxy = new IGnRadioIdEventsProxyU(pEventDelegate);
    }
    this.pEventDelegate = pEventDelegate;
    this.locale = locale;
    swigCPtr = gnsdk_javaJNI.new_GnRadioId__SWIG_1(GnUser.getCPtr(user), user, null != eventHandlerProxy ? IGnRadioIdEventsProxyL.getCPtr(eventHandlerProxy) : 0, eventHandlerProxy);
    
  }
  
  public static String buildDate () {
    return gnsdk_javaJNI.GnRadioId_buildDate();
  }
  
  public static void enable () {
    // Static, so it needs no recognizer instance and acts through the native library alone.
    gnsdk_javaJNI.GnRadioId_enable();
  }
  
  public static String version () {
    return gnsdk_javaJNI.GnRadioId_version();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native delete so a later call, including finalize, frees nothing
        // twice.
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  
  public void finalize() {
    delete();
  }

  public GnString infoGet (String name) {
    // The returned GnString owns its native string.
    return new GnString(gnsdk_javaJNI.GnRadioId_infoGet(swigCPtr, this, name), true);
  }

  public GnRadioIdOptions options () {
    // Returned as non-owning, so deleting the options wrapper does not free the native options.
    return new GnRadioIdOptions(gnsdk_javaJNI.GnRadioId_options(swigCPtr, this), false);
  }
  
  public void setBand (GnRadioIdStationBandValue band) {

    // Sends band.swigValue(); a null band throws NullPointerException before the native call.
    gnsdk_javaJNI.GnRadioId_setBand(swigCPtr, this, band.swigValue());
  }

  public void setCallSign (String callsign) {
    gnsdk_javaJNI.GnRadioId_setCallSign(swigCPtr, this, callsign);
  }
  
  public void setCountryCodeECC (String ecc) {

    gnsdk_javaJNI.GnRadioId_setCountryCodeECC(swigCPtr, this, ecc);
  }

  public void setCountryCodeIsoAlpha2 (String isoAlpha2) {
    gnsdk_javaJNI.GnRadioId_setCountryCodeIsoAlpha2(swigCPtr, this, isoAlpha2);
  }
  
  public void setCustomText (String key, String data) {

    gnsdk_javaJNI.GnRadioId_setCustomText(swigCPtr, this, key, data);
  }
  
  public void setEId (String euid) {
    gnsdk_javaJNI.GnRadioId_setEId(swigCPtr, this, euid);
  }
  
  public void setFrequency (String freq) {
    gnsdk_javaJNI.GnRadioId_setFrequency(swigCPtr, this, freq);
  }
  
  public void setHasFMProtocol (boolean hasFmProto) {
    gnsdk_javaJNI.GnRadioId_setHasFMProtocol(swigCPtr, this, hasFmProto);
  }
  
  public void setHdMulticast (String hdms) {
    gnsdk_javaJNI.GnRadioId_setHdMulticast(swigCPtr, this, hdms);
  }
  
  public void setLatitude (String lat) {
    gnsdk_javaJNI.GnRadioId_setLatitude(swigCPtr, this, lat);
  }

  public void setLongitude (String longi) {
    gnsdk_javaJNI.GnRadioId_setLongitude(swigCPtr, this, longi);
  }
  
  public void setProgramIdentificationCode (String pic) {
    
    gnsdk_javaJNI.GnRadioId_setProgramIdentificationCode(swigCPtr, this, pic);
  }
  
  public void setProgramServiceNameHint (String psnh) {
    gnsdk_javaJNI.GnRadioId_setProgramServiceNameHint(swigCPtr, this, psnh);
  }
  
  public void setSCIdS (String scids) {
    gnsdk_javaJNI.GnRadioId_setSCIdS(swigCPtr, this, scids);
  }
  
  public void setSId (String sid) {
    gnsdk_javaJNI.GnRadioId_setSId(swigCPtr, this, sid);
  }
  
  public void setSignalType (GnRadioIdStationSignalTypeValue signalType) {
    gnsdk_javaJNI.GnRadioId_setSignalType(swigCPtr, this, signalType.swigValue());
  }

}
