/*
 * Holds a native playlist result set, either created empty by the no-argument constructor or
 * wrapped from an existing pointer. It hands out its identifiers as an owning
 * GnPlaylistResultIdentIterable.
 */
package com.ixdavan.gnsdk;

public class GnPlaylistResults {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GnPlaylistResults(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GnPlaylistResults obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native result only when this wrapper owns it, then zeroes the pointer so later calls
   * from finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnPlaylistResults(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public GnPlaylistResults() {
    this(gnsdk_javaJNI.new_GnPlaylistResults(), true);
  }

  public GnPlaylistResultIdentIterable identifiers() {
    return new GnPlaylistResultIdentIterable(gnsdk_javaJNI.GnPlaylistResults_identifiers(swigCPtr, this), true);
  }

}
