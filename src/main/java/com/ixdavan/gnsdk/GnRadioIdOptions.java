/*
 * Holds a native options pointer and an ownership flag, and sends each option setter or getter
 * through gnsdk_javaJNI with the pointer and this wrapper. Once delete() has run, the pointer is
 * 0, and later calls still pass that 0 to native code.
 */
package com.ixdavan.gnsdk;

public class GnRadioIdOptions {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * The custom and networkInterface overloads that take no value read the setting back. The
   * overloads that take a value store it.
   */
  public String custom(String name) { return gnsdk_javaJNI.GnRadioIdOptions_custom__SWIG_1(swigCPtr, this, name); }
  public String networkInterface() { return gnsdk_javaJNI.GnRadioIdOptions_networkInterface__SWIG_1(swigCPtr, this); }
  public void custom(String name, String value) { gnsdk_javaJNI.GnRadioIdOptions_custom__SWIG_0(swigCPtr, this, name, value); }
  public void networkInterface(String interfaceName) { gnsdk_javaJNI.GnRadioIdOptions_networkInterface__SWIG_0(swigCPtr, this, interfaceName); }
  /**
   * cMemoryOwn decides whether delete() calls the native delete. When it is false, this wrapper
   * never releases the native object.
   */
  public GnRadioIdOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnRadioIdOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The method is synchronized, and the pointer is zeroed after use, so repeated or concurrent
   * calls reach delete_GnRadioIdOptions at most once. Clearing swigCMemOwn first also blocks a
   * second native delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioIdOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * Enum arguments cross to native code as their swigValue integers. A null enum throws
   * NullPointerException before any native call.
   */
  public void inlineImage(GnImageSize size) { gnsdk_javaJNI.GnRadioIdOptions_inlineImage(swigCPtr, this, size.swigValue()); }
  public void lookupData(GnLookupData type, boolean enable) { gnsdk_javaJNI.GnRadioIdOptions_lookupData(swigCPtr, this, type.swigValue(), enable); }
  public void lookupMode(GnLookupMode mode) { gnsdk_javaJNI.GnRadioIdOptions_lookupMode(swigCPtr, this, mode.swigValue()); }
  public void metadataDatabaseIdentifier(String databaseId) { gnsdk_javaJNI.GnRadioIdOptions_metadataDatabaseIdentifier(swigCPtr, this, databaseId); }
  public void preferResultCoverart(boolean enable) { gnsdk_javaJNI.GnRadioIdOptions_preferResultCoverart(swigCPtr, this, enable); }
  public void preferResultExternalId(String externalId) { gnsdk_javaJNI.GnRadioIdOptions_preferResultExternalId(swigCPtr, this, externalId); }
  public void resultSingle(boolean enable) { gnsdk_javaJNI.GnRadioIdOptions_resultSingle(swigCPtr, this, enable); }
  public void streamData(boolean enable) { gnsdk_javaJNI.GnRadioIdOptions_streamData(swigCPtr, this, enable); }

}
