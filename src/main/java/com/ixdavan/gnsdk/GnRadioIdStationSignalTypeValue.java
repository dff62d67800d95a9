/*
 * Maps signal type codes exchanged with native code to Java constants, and back again, through
 * swigValue and swigToEnum.
 */
package com.ixdavan.gnsdk;

public enum GnRadioIdStationSignalTypeValue {
  /**
   * Numbered in declaration order from 0: kSignalTypeInvalid is 0, kSignalTypeNone 1,
   * kSignalTypeHd 2, kSignalTypeAnalog 3.
   */
  kSignalTypeInvalid,
  kSignalTypeNone,
  kSignalTypeHd,
  kSignalTypeAnalog;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The index shortcut answers first, so 3 returns kSignalTypeAnalog. The scan is needed only if
   * values stop matching positions, and any value outside 0 to 3 throws IllegalArgumentException.
   */
  public static GnRadioIdStationSignalTypeValue swigToEnum(int swigValue) {
    GnRadioIdStationSignalTypeValue[] swigValues = GnRadioIdStationSignalTypeValue.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnRadioIdStationSignalTypeValue swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnRadioIdStationSignalTypeValue.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnRadioIdStationSignalTypeValue() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnRadioIdStationSignalTypeValue(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's value and moves the counter past it, so a constant can share an
   * earlier value while numbering continues after it.
   */
  @SuppressWarnings("unused")
  private GnRadioIdStationSignalTypeValue(GnRadioIdStationSignalTypeValue swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
