/*
 * Wraps a handle to a music-ID stream event receiver. Its album-result, identify-error,
 * identifying-status and processing-status callbacks are forwarded through gnsdk_javaJNI, with
 * this object passed alongside its handle. The no-argument constructor creates a new owned handle
 * and connects this object as the director, so calls can come back into Java overrides. The
 * two-argument constructor only wraps an existing handle. The class keeps its own handle but hands
 * an upcast one to IGnStatusEventsProxyL, so delete clears this class's handle first and then the
 * parent's.
 */
package com.ixdavan.gnsdk;

class IGnMusicIdStreamEventsProxyL extends IGnStatusEventsProxyL {
    private transient long swigCPtr;

    public IGnMusicIdStreamEventsProxyL() {
        this(gnsdk_javaJNI.new_IGnMusicIdStreamEventsProxyL(), true);
        // Connecting must come after this(...), because swigCPtr and swigCMemOwn are only set
        // there; the final true is passed to the bridge as it stands.
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public IGnMusicIdStreamEventsProxyL(long swigCPtr, boolean swigCMemOwn) {
        // The parent stores the upcast handle for its own calls, such as statusEvent, while this
        // class keeps the original handle for the music-ID stream calls.
        super(gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_SWIGUpcast(swigCPtr), swigCMemOwn);
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(IGnMusicIdStreamEventsProxyL iGnMusicIdStreamEventsProxyL) {
        return iGnMusicIdStreamEventsProxyL == null ? 0 : iGnMusicIdStreamEventsProxyL.swigCPtr;
    }

    private long getCancellerCPtrFromCancellable(IGnCancellable iGnCancellable) {
        // Only an IGnCancellableProxy carries a handle; any other implementation, or null, yields
        // 0, and the callers likewise pass null in place of the object.
        if (iGnCancellable instanceof IGnCancellableProxy) {
            return IGnCancellableProxy.getCPtr((IGnCancellableProxy) iGnCancellable);
        }
        return 0;
    }

    public synchronized void delete() {
        // Freeing only when owned, and clearing the flag before the call, means a second delete
        // (for example from finalize after an explicit delete) sees swigCPtr 0 and frees nothing.
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_IGnMusicIdStreamEventsProxyL(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public void finalize() {
        delete();
    }

    public void musicIdStreamAlbumResult(GnResponseAlbums gnResponseAlbums, IGnCancellable iGnCancellable) {
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_musicIdStreamAlbumResult(this.swigCPtr, this, GnResponseAlbums.getCPtr(gnResponseAlbums), gnResponseAlbums, getCancellerCPtrFromCancellable(iGnCancellable), iGnCancellable instanceof IGnCancellableProxy ? (IGnCancellableProxy) iGnCancellable : null);
    }

    public void musicIdStreamIdentifyCompletedWithError(GnError gnError) {
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_musicIdStreamIdentifyCompletedWithError(this.swigCPtr, this, GnError.getCPtr(gnError), gnError);
    }

    public void musicIdStreamIdentifyingStatusEvent(GnMusicIdStreamIdentifyingStatus gnMusicIdStreamIdentifyingStatus, IGnCancellable iGnCancellable) {
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_musicIdStreamIdentifyingStatusEvent(this.swigCPtr, this, gnMusicIdStreamIdentifyingStatus.swigValue(), getCancellerCPtrFromCancellable(iGnCancellable), iGnCancellable instanceof IGnCancellableProxy ? (IGnCancellableProxy) iGnCancellable : null);
    }

    public void musicIdStreamProcessingStatusEvent(GnMusicIdStreamProcessingStatus gnMusicIdStreamProcessingStatus, IGnCancellable iGnCancellable) {
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_musicIdStreamProcessingStatusEvent(this.swigCPtr, this, gnMusicIdStreamProcessingStatus.swigValue(), getCancellerCPtrFromCancellable(iGnCancellable), iGnCancellable instanceof IGnCancellableProxy ? (IGnCancellableProxy) iGnCancellable : null);
    }

    public void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        gnsdk_javaJNI.IGnMusicIdStreamEventsProxyL_change_ownership(this, this.swigCPtr, true);
    }
}
