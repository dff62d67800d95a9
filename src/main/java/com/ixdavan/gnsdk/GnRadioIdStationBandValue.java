/*
 * Maps band codes exchanged with native code to Java constants, and back again, through swigValue
 * and swigToEnum.
 */
package com.ixdavan.gnsdk;

public enum GnRadioIdStationBandValue {
  /**
   * No constant has an explicit value, so each takes SwigNext.next from 0 upward: kBandInvalid is
   * 0, kBandFm 1, kBandAm 2, kBandDab 3, kBandSdars 4.
   */
  kBandInvalid,
  kBandFm,
  kBandAm,
  kBandDab,
  kBandSdars;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Value 2 hits the index shortcut and returns kBandAm. Value 5 fails both the shortcut and the
   * scan and throws IllegalArgumentException.
   */
  public static GnRadioIdStationBandValue swigToEnum(int swigValue) {
    GnRadioIdStationBandValue[] swigValues = GnRadioIdStationBandValue.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnRadioIdStationBandValue swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnRadioIdStationBandValue.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnRadioIdStationBandValue() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnRadioIdStationBandValue(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnRadioIdStationBandValue(GnRadioIdStationBandValue swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the running counter outside the enum, because enum constructors cannot use the enum's
   * own mutable static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
