/*
 * Names manager-storage locations for GnConfigManagerStorage.storageLocation, numbered 0 to 4 in
 * declaration order with All at 0. swigValue and swigToEnum convert in each direction.
 */
package com.ixdavan.gnsdk;

public enum GnConfigManagerStorageLocation {
  kConfigManagerStorageLocationAll,
  kConfigManagerStorageLocationQueryCache,
  kConfigManagerStorageLocationContentCache,
  kConfigManagerStorageLocationLists,
  kConfigManagerStorageLocationTemp;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigManagerStorageLocation swigToEnum(int swigValue) {
    GnConfigManagerStorageLocation[] swigValues = GnConfigManagerStorageLocation.class.getEnumConstants();
    // For example, swigToEnum(3) indexes straight to Lists. When values and ordinals differ, the
    // loop still looks for a matching value before it throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigManagerStorageLocation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigManagerStorageLocation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageLocation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageLocation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageLocation(GnConfigManagerStorageLocation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * The counter is shared only among this enum's constructors and starts at 0, so the first
     * constant without an explicit value gets 0.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
