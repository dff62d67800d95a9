/*
 * Extends the status-events wrapper with file-identification callbacks. It keeps its own native
 * handle beside the base handle, which is the same pointer upcast through native code. Each
 * callback forwards to native code with this handle, each argument as both handle and object, the
 * counters, and the canceller as both a native handle and an IGnCancellableProxy reference or
 * null. delete frees this class's native object while owned, then runs the base delete.
 */
package com.ixdavan.gnsdk;

class IGnMusicIdFileEventsProxyL extends IGnStatusEventsProxyL {
  /**
   * Handle for the full native type; it hides the base class's handle, which holds the upcast
   * pointer instead.
   */
  private transient long swigCPtr;
  
  public IGnMusicIdFileEventsProxyL(long cPtr, boolean cMemoryOwn) {
    // The base is given the upcast pointer, so its methods act on the base view of the same native
    // object.
    super(gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IGnMusicIdFileEventsProxyL obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  private long getCancellerCPtrFromCancellable(IGnCancellable canceller) {
    if (canceller instanceof IGnCancellableProxy)
      return IGnCancellableProxy.getCPtr((IGnCancellableProxy)canceller);
    else return 0;
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_IGnMusicIdFileEventsProxyL(swigCPtr);
      }
      swigCPtr = 0;
    }
    // When this handle was owned, the shared flag is already false here, so the base delete zeroes
    // its handle without freeing again.
    super.delete();
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public void gatherFingerprint(GnMusicIdFileInfo file_info, long currentFile, long totalFiles, IGnCancellable canceller) {
    // A canceller that is not an IGnCancellableProxy goes across as a null reference with handle
    // 0; the same holds in each callback below.
    IGnCancellableProxy _interface = canceller instanceof IGnCancellableProxy ? (IGnCancellableProxy)canceller : null;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_gatherFingerprint(swigCPtr, this, GnMusicIdFileInfo.getCPtr(file_info), file_info, currentFile, totalFiles, getCancellerCPtrFromCancellable(canceller), _interface);
  }
  
  public void gatherMetadata(GnMusicIdFileInfo file_info, long currentFile, long totalFiles, IGnCancellable canceller) {
    IGnCancellableProxy _interface = canceller instanceof IGnCancellableProxy ? (IGnCancellableProxy)canceller : null;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_gatherMetadata(swigCPtr, this, GnMusicIdFileInfo.getCPtr(file_info), file_info, currentFile, totalFiles, getCancellerCPtrFromCancellable(canceller), _interface);
  }
  
  public void musicIdFileAlbumResult(GnResponseAlbums album_response, long currentResult, long totalResults, IGnCancellable canceller) {
    IGnCancellableProxy _interface = canceller instanceof IGnCancellableProxy ? (IGnCancellableProxy)canceller : null;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_musicIdFileAlbumResult(swigCPtr, this, GnResponseAlbums.getCPtr(album_response), album_response, currentResult, totalResults, getCancellerCPtrFromCancellable(canceller), _interface);
  }
  
  /**
   * The only callback with no counters or canceller; just the error's handle and object cross
   * over.
   */
  public void musicIdFileComplete(GnError gnerror) {
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_musicIdFileComplete(swigCPtr, this, GnError.getCPtr(gnerror), gnerror);
  }
  
  public void musicIdFileMatchResult(GnResponseDataMatches response_data_matches, long currentResult, long totalResults, IGnCancellable canceller) {
    IGnCancellableProxy _interface = canceller instanceof IGnCancellableProxy ? (IGnCancellableProxy)canceller : null;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_musicIdFileMatchResult(swigCPtr, this, GnResponseDataMatches.getCPtr(response_data_matches), response_data_matches, currentResult, totalResults, getCancellerCPtrFromCancellable(canceller), _interface);
  }
  
  public void musicIdFileResultNotFound(GnMusicIdFileInfo file_info, long currentFile, long totalFiles, IGnCancellable canceller) {
    IGnCancellableProxy _interface = canceller instanceof IGnCancellableProxy ? (IGnCancellableProxy)canceller : null;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_musicIdFileResultNotFound(swigCPtr, this, GnMusicIdFileInfo.getCPtr(file_info), file_info, currentFile, totalFiles, getCancellerCPtrFromCancellable(canceller), _interface);
  }
  
  public void musicIdFileStatusEvent(GnMusicIdFileInfo file_info, GnMusicIdFileCallbackStatus status, long currentFile, long totalFiles, IGnCancellable canceller) {
    IGnCancellableProxy _interface = canceller instanceof IGnCancellableProxy ? (IGnCancellableProxy)canceller : null;
    // The status enum crosses as its swigValue integer.
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_musicIdFileStatusEvent(swigCPtr, this, GnMusicIdFileInfo.getCPtr(file_info), file_info, status.swigValue(), currentFile, totalFiles, getCancellerCPtrFromCancellable(canceller), _interface);
  }
  
  @Override
  public void swigDirectorDisconnect() {
    // Clearing the inherited flag makes delete zero both handles without freeing the native
    // object.
    swigCMemOwn = false;
    delete();
  }
  
  @Override
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_change_ownership(this, swigCPtr, false);
  }
  
  @Override
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_change_ownership(this, swigCPtr, true);
  }
  
  public IGnMusicIdFileEventsProxyL() {
    // Creates an owned native object and upcasts it for the base through the two-argument
    // constructor, then connects it so native code can call back into this instance.
    this(gnsdk_javaJNI.new_IGnMusicIdFileEventsProxyL(), true);
    gnsdk_javaJNI.IGnMusicIdFileEventsProxyL_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
