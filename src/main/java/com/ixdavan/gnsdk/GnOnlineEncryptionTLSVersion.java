/*
 * Converts TLS version choices to and from the integers passed to native code. Every constant uses
 * the no-argument constructor, so values run from 0 for Default to 5 for MaxAvailable.
 */
package com.ixdavan.gnsdk;

public enum GnOnlineEncryptionTLSVersion {
  kOnlineEncryptionTLSVersionDefault,
  kOnlineEncryptionTLSVersion1_1,
  kOnlineEncryptionTLSVersion1_2,
  kOnlineEncryptionTLSVersion1_3,
  kOnlineEncryptionTLSVersionMinAvailable,
  kOnlineEncryptionTLSVersionMaxAvailable;

  public final int swigValue() {
    return swigValue;
  }

  public static GnOnlineEncryptionTLSVersion swigToEnum(int swigValue) {
    GnOnlineEncryptionTLSVersion[] swigValues = GnOnlineEncryptionTLSVersion.class.getEnumConstants();
    // When values are sequential the value is also the array index; for example 3 returns
    // kOnlineEncryptionTLSVersion1_3 without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnOnlineEncryptionTLSVersion swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnOnlineEncryptionTLSVersion.class + " with value " + swigValue);
  }

  private GnOnlineEncryptionTLSVersion() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * An explicit value resets the counter, so the constants after it continue from that value plus
   * one.
   */
  private GnOnlineEncryptionTLSVersion(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GnOnlineEncryptionTLSVersion(GnOnlineEncryptionTLSVersion swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private SwigNext() {
    }
    private static int next = 0;
  }
  
}
