/*
 * Maps algorithm constants to the integer codes used by native code. A constant without an
 * explicit value takes the next counter value, so here they get 0 and 1.
 */
package com.ixdavan.gnsdk;

public enum GnOnlineEncryptionAlgorithm {
  kOnlineEncryptionAlgorithmIxdavan,
  kOnlineEncryptionAlgorithmTLS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, then scans all constants; for example 1 hits
   * kOnlineEncryptionAlgorithmTLS directly, while 5 matches none and throws.
   */
  public static GnOnlineEncryptionAlgorithm swigToEnum(int swigValue) {
    GnOnlineEncryptionAlgorithm[] swigValues = GnOnlineEncryptionAlgorithm.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnOnlineEncryptionAlgorithm swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnOnlineEncryptionAlgorithm.class + " with value " + swigValue);
  }

  private GnOnlineEncryptionAlgorithm() {
    this.swigValue = SwigNext.next++;
  }

  private GnOnlineEncryptionAlgorithm(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GnOnlineEncryptionAlgorithm(GnOnlineEncryptionAlgorithm swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private SwigNext() {
    }
    /**
     * Counter shared by the constructors while the constants are created, starting at 0.
     */
    private static int next = 0;
  }
  
}
