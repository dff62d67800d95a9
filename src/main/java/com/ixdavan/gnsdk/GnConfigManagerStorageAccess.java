/*
 * Selects which manager storage an access mode in GnConfigManagerStorage.accessMode applies to:
 * Lists at 0 or Temp at 1. The integers come from the SwigNext counter in declaration order.
 */
package com.ixdavan.gnsdk;

public enum GnConfigManagerStorageAccess {
  kConfigManagerStorageAccessLists,
  kConfigManagerStorageAccessTemp;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigManagerStorageAccess swigToEnum(int swigValue) {
    GnConfigManagerStorageAccess[] swigValues = GnConfigManagerStorageAccess.class.getEnumConstants();
    // swigToEnum(1) passes the bounds and value check and returns Temp directly. A value of 2 or
    // -1 skips that check, finds nothing in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigManagerStorageAccess swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigManagerStorageAccess.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageAccess() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageAccess(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageAccess(GnConfigManagerStorageAccess swigEnum) {
    // Copying another constant reuses its value and moves the counter past it.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
