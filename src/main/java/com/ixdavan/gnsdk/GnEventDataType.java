/*
 * Maps native event-payload type codes to Java constants and back.
 */
package com.ixdavan.gnsdk;

public enum GnEventDataType {
  /**
   * Only this constant has an explicit code, and the others count up from it through SwigNext,
   * giving Xml 1, Json 2 and Gdo 3.
   */
  kGnEventDataTypeDefault(0),
  kGnEventDataTypeXml,
  kGnEventDataTypeJson,
  kGnEventDataTypeGdo;

  public final int swigValue() {
    return swigValue;
  }

  public static GnEventDataType swigToEnum(int swigValue) {
    GnEventDataType[] swigValues = GnEventDataType.class.getEnumConstants();
    // Fast path: when a constant sits at the index equal to its code, code 2 returns swigValues[2]
    // (Json) at once; otherwise a linear scan runs, and no match throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnEventDataType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnEventDataType.class + " with value " + swigValue);
  }

  private GnEventDataType() {
    this.swigValue = SwigNext.next++;
  }

  private GnEventDataType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private GnEventDataType(GnEventDataType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the running counter outside the enum, because enum constructors may not read the enum's
   * own static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
