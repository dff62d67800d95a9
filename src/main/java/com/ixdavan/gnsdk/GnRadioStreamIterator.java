/*
 * Walks radio streams held on the native side: hasNext asks whether more remain, next returns a
 * GnRadioStream with ownership set, and __ref__ returns one without it. distance relates this
 * iterator to another through their native pointers.
 */
package com.ixdavan.gnsdk;

public class GnRadioStreamIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Because cMemoryOwn is false, deleting the returned stream never calls delete_GnRadioStream for
   * that pointer.
   */
  public GnRadioStream __ref__() { return new GnRadioStream(gnsdk_javaJNI.GnRadioStreamIterator___ref__(swigCPtr, this), false); }
  /**
   * A null first is sent as pointer 0. The object itself is also passed, which keeps it reachable
   * while native code runs.
   */
  public long distance(GnRadioStreamIterator first) { return gnsdk_javaJNI.GnRadioStreamIterator_distance(swigCPtr, this, GnRadioStreamIterator.getCPtr(first), first); }
  public boolean hasNext() { return gnsdk_javaJNI.GnRadioStreamIterator_hasNext(swigCPtr, this); }
  public GnRadioStream next() { return new GnRadioStream(gnsdk_javaJNI.GnRadioStreamIterator_next(swigCPtr, this), true); }
  public GnRadioStreamIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Builds a native iterator from a radio_stream_provider and index_, and always takes ownership
   * of it.
   */
  public GnRadioStreamIterator(radio_stream_provider data_, long index_) { this(gnsdk_javaJNI.new_GnRadioStreamIterator(radio_stream_provider.getCPtr(data_), data_, index_), true); }
  public static long getCPtr(GnRadioStreamIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioStreamIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
