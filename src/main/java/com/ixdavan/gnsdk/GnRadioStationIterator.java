/*
 * Walks radio stations held on the native side: hasNext asks whether more remain, next returns a
 * station wrapper with ownership set, and __ref__ returns a wrapper without ownership. distance
 * compares this iterator with another through their native pointers.
 */
package com.ixdavan.gnsdk;

public class GnRadioStationIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Because cMemoryOwn is false, delete() on the returned station skips delete_GnRadioStation for
   * its pointer.
   */
  public GnRadioStation __ref__() { return new GnRadioStation(gnsdk_javaJNI.GnRadioStationIterator___ref__(swigCPtr, this), false); }
  /**
   * Passes the pointer of first, or 0 if first is null, and also passes first itself, which keeps
   * that Java object reachable during the native call.
   */
  public long distance(GnRadioStationIterator first) { return gnsdk_javaJNI.GnRadioStationIterator_distance(swigCPtr, this, GnRadioStationIterator.getCPtr(first), first); }
  public boolean hasNext() { return gnsdk_javaJNI.GnRadioStationIterator_hasNext(swigCPtr, this); }
  public GnRadioStation next() { return new GnRadioStation(gnsdk_javaJNI.GnRadioStationIterator_next(swigCPtr, this), true); }
  public GnRadioStationIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Builds a native iterator from a provider and index_, and always takes ownership of it.
   */
  public GnRadioStationIterator(radio_station_provider data_, long index_) { this(gnsdk_javaJNI.new_GnRadioStationIterator(radio_station_provider.getCPtr(data_), data_, index_), true); }
  public static long getCPtr(GnRadioStationIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioStationIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
