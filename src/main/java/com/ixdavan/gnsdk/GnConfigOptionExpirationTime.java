/*
 * Maps native expiration-time option values to Java. Invalid is pinned to 0, and Hours follows at
 * 1 through the counter that the explicit constructor sets. swigToEnum reverses the mapping.
 */
package com.ixdavan.gnsdk;

public enum GnConfigOptionExpirationTime {
  kConfigOptionExpirationTimeInvalid(0),
  kConfigOptionExpirationTimeHours;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigOptionExpirationTime swigToEnum(int swigValue) {
    GnConfigOptionExpirationTime[] swigValues = GnConfigOptionExpirationTime.class.getEnumConstants();
    // Any value other than 0 or 1 fails both the indexed check and the scan and raises
    // IllegalArgumentException naming the class and value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigOptionExpirationTime swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigOptionExpirationTime.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigOptionExpirationTime() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigOptionExpirationTime(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter to value+1 makes Hours, which is declared without a value, come out as
    // 1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigOptionExpirationTime(GnConfigOptionExpirationTime swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
