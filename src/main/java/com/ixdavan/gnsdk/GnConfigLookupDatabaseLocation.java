/*
 * Names lookup-database storage locations, numbered 0 to 7 in declaration order with All at 0.
 * GnConfigLookupDatabase.storageLocation passes them as integers, and swigToEnum converts native
 * integers back.
 */
package com.ixdavan.gnsdk;

public enum GnConfigLookupDatabaseLocation {
  kConfigLookupDatabaseLocationAll,
  kConfigLookupDatabaseLocationMusicIDMetadata,
  kConfigLookupDatabaseLocationMusicIDText,
  kConfigLookupDatabaseLocationMusicIDTOC,
  kConfigLookupDatabaseLocationMusicIDContent,
  kConfigLookupDatabaseLocationEpg,
  kConfigLookupDatabaseLocationRadioMetadata,
  kConfigLookupDatabaseLocationRadioContent;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigLookupDatabaseLocation swigToEnum(int swigValue) {
    GnConfigLookupDatabaseLocation[] swigValues = GnConfigLookupDatabaseLocation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigLookupDatabaseLocation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigLookupDatabaseLocation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseLocation() {
    // Each no-argument constant takes the current counter and then advances it, so the first gets
    // 0 and the second 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseLocation(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value also resets the counter, so later constants continue from value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigLookupDatabaseLocation(GnConfigLookupDatabaseLocation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
