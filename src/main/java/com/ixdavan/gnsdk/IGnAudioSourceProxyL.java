/*
 * Holds a native audio-source handle and forwards format queries, data reads, init and close to
 * native code, passing the handle along with this. The no-argument constructor creates a native
 * object it owns and connects it to this instance so native code can call back into it. Ownership
 * can be handed to or taken from native code, and delete or finalize free the native object only
 * while it is owned.
 */
package com.ixdavan.gnsdk;

import java.nio.ByteBuffer;

class IGnAudioSourceProxyL  {
  protected transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public IGnAudioSourceProxyL(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGnAudioSourceProxyL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Returns the native handle of a canceller only when it is an IGnCancellableProxy; any other
   * implementation, or null, yields 0.
   */
  private long getCancellerCPtrFromCancellable(IGnCancellable canceller) {
    if (canceller instanceof IGnCancellableProxy)
      return IGnCancellableProxy.getCPtr((IGnCancellableProxy)canceller);
    else return 0;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_IGnAudioSourceProxyL(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public long getData(ByteBuffer data_buf, long buf_len) {
    return gnsdk_javaJNI.IGnAudioSourceProxyL_getData(swigCPtr, this, data_buf, buf_len);
  }
  
  public long numberOfChannels() {
    return gnsdk_javaJNI.IGnAudioSourceProxyL_numberOfChannels(swigCPtr, this);
  }
  
  public long sampleSizeInBits() {
    return gnsdk_javaJNI.IGnAudioSourceProxyL_sampleSizeInBits(swigCPtr, this);
  }
  
  public long samplesPerSecond() {
    return gnsdk_javaJNI.IGnAudioSourceProxyL_samplesPerSecond(swigCPtr, this);
  }
  
  public void sourceClose() {
    gnsdk_javaJNI.IGnAudioSourceProxyL_sourceClose(swigCPtr, this);
  }
  
  public long sourceInit() {
    return gnsdk_javaJNI.IGnAudioSourceProxyL_sourceInit(swigCPtr, this);
  }
  
  public void swigDirectorDisconnect() {
    // Dropping ownership first makes the following delete zero the handle without freeing the
    // native object.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    gnsdk_javaJNI.IGnAudioSourceProxyL_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    gnsdk_javaJNI.IGnAudioSourceProxyL_change_ownership(this, swigCPtr, true);
  }
  
  public IGnAudioSourceProxyL() {
    this(gnsdk_javaJNI.new_IGnAudioSourceProxyL(), true);
    gnsdk_javaJNI.IGnAudioSourceProxyL_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
