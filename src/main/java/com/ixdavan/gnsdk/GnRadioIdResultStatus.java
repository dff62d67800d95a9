/*
 * Maps result status codes exchanged with native code to Java constants. Each constant stores an
 * int in swigValue, and swigToEnum turns that int back into a constant.
 */
package com.ixdavan.gnsdk;

public enum GnRadioIdResultStatus {
  /**
   * Only this constant gets an explicit value, 0, which sets SwigNext.next to 1. Each later
   * constant takes the next number, so they run 0 to 5 and kStatusResultCancelled is 5.
   */
  kStatusResultInvalid(0),
  kStatusResultNewMatch,
  kStatusResultSameMatch,
  kStatusResultNoMatch,
  kStatusResultClearMatch,
  kStatusResultCancelled;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, which works because values match positions: 3 gives
   * kStatusResultNoMatch. Otherwise it scans every constant, then throws IllegalArgumentException,
   * as for 6 or -1.
   */
  public static GnRadioIdResultStatus swigToEnum(int swigValue) {
    GnRadioIdResultStatus[] swigValues = GnRadioIdResultStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnRadioIdResultStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnRadioIdResultStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnRadioIdResultStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnRadioIdResultStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnRadioIdResultStatus(GnRadioIdResultStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
