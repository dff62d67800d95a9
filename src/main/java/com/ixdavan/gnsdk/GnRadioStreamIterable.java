/*
 * Wraps a native collection of radio streams and hands out GnRadioStreamIterator wrappers over it.
 * at, getByIndex, getIterator and end each build a new iterator with ownership set, so each one
 * needs its own delete or finalization. count reads the size from the same pointer.
 */
package com.ixdavan.gnsdk;

public class GnRadioStreamIterable {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnRadioStreamIterator at(long index) { return new GnRadioStreamIterator(gnsdk_javaJNI.GnRadioStreamIterable_at(swigCPtr, this, index), true); }
  public long count() { return gnsdk_javaJNI.GnRadioStreamIterable_count(swigCPtr, this); }
  public GnRadioStreamIterator end() { return new GnRadioStreamIterator(gnsdk_javaJNI.GnRadioStreamIterable_end(swigCPtr, this), true); }
  public GnRadioStreamIterator getByIndex(long index) { return new GnRadioStreamIterator(gnsdk_javaJNI.GnRadioStreamIterable_getByIndex(swigCPtr, this, index), true); }
  public GnRadioStreamIterator getIterator() { return new GnRadioStreamIterator(gnsdk_javaJNI.GnRadioStreamIterable_getIterator(swigCPtr, this), true); }
  /**
   * Adopts an existing native pointer. Whether delete() later releases it depends only on
   * cMemoryOwn.
   */
  public GnRadioStreamIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates the native iterable from a radio_stream_provider and a size, and always owns the
   * result. A null provider becomes pointer 0 through getCPtr.
   */
  public GnRadioStreamIterable(radio_stream_provider data_, long size) { this(gnsdk_javaJNI.new_GnRadioStreamIterable(radio_stream_provider.getCPtr(data_), data_, size), true); }
  public static long getCPtr(GnRadioStreamIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only this iterable's native object. Iterators created from it hold their own pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioStreamIterable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
