/*
 * Identifies which cache or temporary area a size in GnConfigManagerStorage.storageFileSize refers
 * to: QueryCache 0, ContentCache 1, Temp 2. The numbers come from the SwigNext counter in
 * declaration order.
 */
package com.ixdavan.gnsdk;

public enum GnConfigManagerStorageFileSize {
  kConfigManagerStorageFileSizeQueryCache,
  kConfigManagerStorageFileSizeContentCache,
  kConfigManagerStorageFileSizeTemp;

  public final int swigValue() {
    return swigValue;
  }

  public static GnConfigManagerStorageFileSize swigToEnum(int swigValue) {
    GnConfigManagerStorageFileSize[] swigValues = GnConfigManagerStorageFileSize.class.getEnumConstants();
    // The bounds check guards the array index before values are compared. With three constants, 3
    // or higher goes to the scan and ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GnConfigManagerStorageFileSize swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GnConfigManagerStorageFileSize.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageFileSize() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageFileSize(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GnConfigManagerStorageFileSize(GnConfigManagerStorageFileSize swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Set once at construction, this is the only data each constant carries to native code.
   */
  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
