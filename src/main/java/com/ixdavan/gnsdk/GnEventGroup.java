/*
 * Maps native event-group codes to Java constants: Default is 0, and Acr (1) and AcrContent (2)
 * are numbered by the SwigNext counter.
 */
package com.ixdavan.gnsdk;

public enum GnEventGroup {
  kEventGroupDefault(0),
  kEventGroupAcr,
  kEventGroupAcrContent;

  public final int swigValue() {
    return swigValue;
  }

  public static GnEventGroup swigToEnum(int swigValue) {
    GnEventGroup[] swigValues = GnEventGroup.class.getEnumConstants();
    // A negative or too-large code, such as -1, skips the index lookup, finds nothing in the scan
    // and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnEventGroup swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnEventGroup.class + " with value " + swigValue);
  }

  private GnEventGroup() {
    this.swigValue = SwigNext.next++;
  }

  private GnEventGroup(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter so the next implicitly numbered constant follows this one.
    SwigNext.next = swigValue+1;
  }

  private GnEventGroup(GnEventGroup swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
