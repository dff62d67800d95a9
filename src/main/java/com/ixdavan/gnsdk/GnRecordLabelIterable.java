/*
 * Wraps a native collection of record labels and hands out GnRecordLabelIterator wrappers over it.
 * at, getByIndex, getIterator and end each return a new iterator with ownership set, so each one
 * needs its own delete or finalization. count reads the size through the same pointer.
 */
package com.ixdavan.gnsdk;

public class GnRecordLabelIterable {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GnRecordLabelIterator at(long index) { return new GnRecordLabelIterator(gnsdk_javaJNI.GnRecordLabelIterable_at(swigCPtr, this, index), true); }
  public long count() { return gnsdk_javaJNI.GnRecordLabelIterable_count(swigCPtr, this); }
  public GnRecordLabelIterator end() { return new GnRecordLabelIterator(gnsdk_javaJNI.GnRecordLabelIterable_end(swigCPtr, this), true); }
  public GnRecordLabelIterator getByIndex(long index) { return new GnRecordLabelIterator(gnsdk_javaJNI.GnRecordLabelIterable_getByIndex(swigCPtr, this, index), true); }
  public GnRecordLabelIterator getIterator() { return new GnRecordLabelIterator(gnsdk_javaJNI.GnRecordLabelIterable_getIterator(swigCPtr, this), true); }
  /**
   * Adopts a pointer made on the native side. cMemoryOwn alone decides whether delete() releases
   * it.
   */
  public GnRecordLabelIterable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates the native iterable from a GnRecordLabelProvider and a size, and always owns the
   * result. A null provider becomes pointer 0 through getCPtr.
   */
  public GnRecordLabelIterable(GnRecordLabelProvider data_, long size) { this(gnsdk_javaJNI.new_GnRecordLabelIterable(GnRecordLabelProvider.getCPtr(data_), data_, size), true); }
  public static long getCPtr(GnRecordLabelIterable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only this iterable's native object. Iterators already returned keep their own pointers.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRecordLabelIterable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
