/*
 * Wraps a native collection of radio stations and hands out GnRadioStationIterator wrappers over
 * it. at, getByIndex, getIterator and end each return a new iterator with ownership set, which is
 * deleted or finalized separately. count reads the size over the same native pointer.
 */
package com.ixdavan.gnsdk;

public class GnRadioStationIterable {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnRadioStationIterator at(long index) { return new GnRadioStationIterator(gnsdk_javaJNI.GnRadioStationIterable_at(swigCPtr, this, index), true); }
  public long count() { return gnsdk_javaJNI.GnRadioStationIterable_count(swigCPtr, this); }
  public GnRadioStationIterator end() { return new GnRadioStationIterator(gnsdk_javaJNI.GnRadioStationIterable_end(swigCPtr, this), true); }
  public GnRadioStationIterator getByIndex(long index) { return new GnRadioStationIterator(gnsdk_javaJNI.GnRadioStationIterable_getByIndex(swigCPtr, this, index), true); }
  public GnRadioStationIterator getIterator() { return new GnRadioStationIterator(gnsdk_javaJNI.GnRadioStationIterable_getIterator(swigCPtr, this), true); }
  /**
   * Adopts a pointer that already exists on the native side. The caller's cMemoryOwn decides
   * whether delete() releases it.
   */
  public GnRadioStationIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Builds a native iterable from a radio_station_provider and a size, and always takes ownership.
   * A null provider passes pointer 0 through getCPtr.
   */
  public GnRadioStationIterable(radio_station_provider data_, long size) { this(gnsdk_javaJNI.new_GnRadioStationIterable(radio_station_provider.getCPtr(data_), data_, size), true); }
  public static long getCPtr(GnRadioStationIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases only the iterable's own native object. Iterators already handed out keep their own
   * pointers and their own delete().
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioStationIterable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
