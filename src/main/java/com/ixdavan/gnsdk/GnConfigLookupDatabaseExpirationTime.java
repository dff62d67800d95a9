/*
 * Maps native expiration-time values to Java constants. Invalid is fixed at 0, and Hours takes the
 * next value, 1, from the SwigNext counter. swigToEnum turns an integer back into a constant.
 */
package com.ixdavan.gnsdk;

public enum GnConfigLookupDatabaseExpirationTime {
  kConfigLookupDatabaseExpirationTimeInvalid(0),
  kConfigLookupDatabaseExpirationTimeHours;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigLookupDatabaseExpirationTime swigToEnum(int swigValue) {
    GnConfigLookupDatabaseExpirationTime[] swigValues = GnConfigLookupDatabaseExpirationTime.class.getEnumConstants();
    // The fast path indexes by ordinal when that entry holds the same value, so 1 gives Hours.
    // Otherwise a linear scan runs, and an unmatched value such as 5 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigLookupDatabaseExpirationTime swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigLookupDatabaseExpirationTime.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseExpirationTime() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseExpirationTime(int swigValue) {
    this.swigValue = swigValue;
    // The counter resets to value+1 here so that later constants without a value continue from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseExpirationTime(GnConfigLookupDatabaseExpirationTime swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
