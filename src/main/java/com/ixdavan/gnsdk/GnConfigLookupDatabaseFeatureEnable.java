/*
 * Lists lookup-database feature switches as the integers 0 to 6 in declaration order. No constant
 * gives an explicit value, so each no-argument constructor takes the next counter value. swigValue
 * sends the integer to native code and swigToEnum maps it back.
 */
package com.ixdavan.gnsdk;

public enum GnConfigLookupDatabaseFeatureEnable {
  kConfigLookupDatabaseFeatureEnableMusicID,
  kConfigLookupDatabaseFeatureEnableMusicIDText,
  kConfigLookupDatabaseFeatureEnableMusicIDCD,
  kConfigLookupDatabaseFeatureEnableMusicIDImages,
  kConfigLookupDatabaseFeatureEnableEpgTV,
  kConfigLookupDatabaseFeatureEnableRadioStationId,
  kConfigLookupDatabaseFeatureEnableRadioStationIdImages;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigLookupDatabaseFeatureEnable swigToEnum(int swigValue) {
    GnConfigLookupDatabaseFeatureEnable[] swigValues = GnConfigLookupDatabaseFeatureEnable.class.getEnumConstants();
    // Values equal ordinals here, so 0 to 6 are found by direct indexing. A negative value, or 7
    // and above, falls through the scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigLookupDatabaseFeatureEnable swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigLookupDatabaseFeatureEnable.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseFeatureEnable() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseFeatureEnable(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseFeatureEnable(GnConfigLookupDatabaseFeatureEnable swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
