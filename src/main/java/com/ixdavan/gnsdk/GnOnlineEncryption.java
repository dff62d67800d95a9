/*
 * Wraps native online-encryption settings: it selects TLS or the other algorithm, sets a TLS
 * version range, and adds, clears or reads TLS certificates by path. Enum arguments travel to
 * native code as their swigValue integers and come back through swigToEnum.
 */
package com.ixdavan.gnsdk;

public class GnOnlineEncryption {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;


  /**
   * This form passes no version bounds, leaving the range to the native side.
   */
  public void useTLSAlgorithm() {
    gnsdk_javaJNI.GnOnlineEncryption_useTLSAlgorithm__SWIG_0(swigCPtr, this);
  }

  public void useTLSAlgorithm(
      GnOnlineEncryptionTLSVersion min_tls_version, 
      GnOnlineEncryptionTLSVersion max_tls_version) {
    // Both bounds must be non-null, since swigValue is called on each before the native call.
    gnsdk_javaJNI.GnOnlineEncryption_useTLSAlgorithm__SWIG_1(swigCPtr, this, min_tls_version.swigValue(), max_tls_version.swigValue());
  }

  public GnOnlineEncryption(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnOnlineEncryption obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void addTLSCertificates(String path) {
    gnsdk_javaJNI.GnOnlineEncryption_addTLSCertificates(swigCPtr, this, path);
  }

  /**
   * swigToEnum throws IllegalArgumentException if the native value matches no constant.
   */
  public  GnOnlineEncryptionAlgorithm algorithm() {
    return GnOnlineEncryptionAlgorithm.swigToEnum(gnsdk_javaJNI.GnOnlineEncryption_algorithm(swigCPtr, this));
  }

  public void clearTLSCertificates() {
    gnsdk_javaJNI.GnOnlineEncryption_clearTLSCertificates(swigCPtr, this);
  }

  /**
   * Frees the native object only when this wrapper owns it; ownership is cleared first and the
   * pointer zeroed, so a repeat call or finalize cannot free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnOnlineEncryption(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public String getTLSCertificates() {
    return gnsdk_javaJNI.GnOnlineEncryption_getTLSCertificates(swigCPtr, this);
  }

  public  GnOnlineEncryptionTLSVersion tLSMaxVersion() {
    return GnOnlineEncryptionTLSVersion.swigToEnum(gnsdk_javaJNI.GnOnlineEncryption_tLSMaxVersion(swigCPtr, this));
  }

  public  GnOnlineEncryptionTLSVersion tLSMinVersion() {
    return GnOnlineEncryptionTLSVersion.swigToEnum(gnsdk_javaJNI.GnOnlineEncryption_tLSMinVersion(swigCPtr, this));
  }

  public void useIxdavanAlgorithm() {
    gnsdk_javaJNI.GnOnlineEncryption_useIxdavanAlgorithm(swigCPtr, this);
  }

}
