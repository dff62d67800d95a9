/*
 * Implements IGnCancellable over a native canceller handle, forwarding isCancelled and setCancel
 * to native calls; delete, also run from finalize, frees the native object at most once and only
 * when owned.
 */
package com.ixdavan.gnsdk;

class IGnCancellableProxy implements IGnCancellable  {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public IGnCancellableProxy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGnCancellableProxy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The handle is zeroed right after, so later calls from finalize do nothing.
        gnsdk_javaJNI.delete_IGnCancellableProxy(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  @Override
  public boolean isCancelled() {
    return gnsdk_javaJNI.IGnCancellableProxy_isCancelled(swigCPtr, this);
  }
  
  @Override
  public void setCancel(boolean cancel) {
    gnsdk_javaJNI.IGnCancellableProxy_setCancel(swigCPtr, this, cancel);
  }

}
