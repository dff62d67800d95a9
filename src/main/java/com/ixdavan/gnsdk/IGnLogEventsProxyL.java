/*
 * Holds a native log-events handle and forwards logMessage to native code, with the message type
 * reduced to its swigValue integer. The no-argument constructor makes an owned native object and
 * connects it to this instance so native code can call back. Ownership can be handed over or taken
 * back, and delete or finalize free the native object only while it is owned.
 */
package com.ixdavan.gnsdk;

class IGnLogEventsProxyL  {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public IGnLogEventsProxyL(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGnLogEventsProxyL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  private long getCancellerCPtrFromCancellable(IGnCancellable canceller) {
    if (canceller instanceof IGnCancellableProxy)
      return IGnCancellableProxy.getCPtr((IGnCancellableProxy)canceller);
    else return 0;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_IGnLogEventsProxyL(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public boolean logMessage(int threadId, GnLogMessageType msgType, long msgSize, String logMessage) {
    return gnsdk_javaJNI.IGnLogEventsProxyL_logMessage(swigCPtr, this, threadId, msgType.swigValue(), msgSize, logMessage);
  }
  
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    // Clearing the flag means a later delete leaves the native object alone; the change is also
    // reported to native code.
    swigCMemOwn = false;
    gnsdk_javaJNI.IGnLogEventsProxyL_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    gnsdk_javaJNI.IGnLogEventsProxyL_change_ownership(this, swigCPtr, true);
  }
  
  public IGnLogEventsProxyL() {
    this(gnsdk_javaJNI.new_IGnLogEventsProxyL(), true);
    gnsdk_javaJNI.IGnLogEventsProxyL_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
