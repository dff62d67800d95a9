/*
 * Walks record labels held on the native side: hasNext asks whether more remain, next returns a
 * GnRecordLabel with ownership set, and __ref__ returns one without it. distance relates this
 * iterator to another through their native pointers.
 */
package com.ixdavan.gnsdk;

public class GnRecordLabelIterator {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Because cMemoryOwn is false, deleting the returned label skips delete_GnRecordLabel for that
   * pointer.
   */
  public GnRecordLabel __ref__() { return new GnRecordLabel(gnsdk_javaJNI.GnRecordLabelIterator___ref__(swigCPtr, this), false); }
  /**
   * A null first is passed as pointer 0. The object itself is also passed, which keeps it
   * reachable while the native call runs.
   */
  public long distance(GnRecordLabelIterator first) { return gnsdk_javaJNI.GnRecordLabelIterator_distance(swigCPtr, this, GnRecordLabelIterator.getCPtr(first), first); }
  public boolean hasNext() { return gnsdk_javaJNI.GnRecordLabelIterator_hasNext(swigCPtr, this); }
  public GnRecordLabel next() { return new GnRecordLabel(gnsdk_javaJNI.GnRecordLabelIterator_next(swigCPtr, this), true); }
  public GnRecordLabelIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Builds a native iterator from a GnRecordLabelProvider and index_, and always takes ownership
   * of it.
   */
  public GnRecordLabelIterator(GnRecordLabelProvider data_, long index_) { this(gnsdk_javaJNI.new_GnRecordLabelIterator(GnRecordLabelProvider.getCPtr(data_), data_, index_), true); }
  public static long getCPtr(GnRecordLabelIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRecordLabelIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
