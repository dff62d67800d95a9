/*
 * Wraps a handle to a radio-ID event receiver and forwards its error, identifying-status and
 * match-update callbacks through gnsdk_javaJNI, passing both the handle and this object. It
 * follows the same pattern as its parent IGnStatusEventsProxyL. The no-argument constructor
 * creates and connects an owned handle, the two-argument one wraps an existing handle, and delete
 * frees this class's handle before handing over to the parent's delete.
 */
package com.ixdavan.gnsdk;

class IGnRadioIdEventsProxyL extends IGnStatusEventsProxyL {
    private transient long swigCPtr;

    public IGnRadioIdEventsProxyL() {
        this(gnsdk_javaJNI.new_IGnRadioIdEventsProxyL(), true);
        gnsdk_javaJNI.IGnRadioIdEventsProxyL_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public IGnRadioIdEventsProxyL(long swigCPtr, boolean swigCMemOwn) {
        super(gnsdk_javaJNI.IGnRadioIdEventsProxyL_SWIGUpcast(swigCPtr), swigCMemOwn);
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(IGnRadioIdEventsProxyL iGnRadioIdEventsProxyL) {
        return iGnRadioIdEventsProxyL == null ? 0 : iGnRadioIdEventsProxyL.swigCPtr;
    }

    private long getCancellerCPtrFromCancellable(IGnCancellable iGnCancellable) {
        if (iGnCancellable instanceof IGnCancellableProxy) {
            return IGnCancellableProxy.getCPtr((IGnCancellableProxy) iGnCancellable);
        }
        return 0;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_IGnRadioIdEventsProxyL(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        super.delete();
    }

    public void finalize() {
        delete();
    }

    public void radioIdError(GnError gnError) {
        gnsdk_javaJNI.IGnRadioIdEventsProxyL_radioIdError(this.swigCPtr, this, GnError.getCPtr(gnError), gnError);
    }

    public void radioIdIdentifyingStatusEvent(GnRadioIdIdentifyingStatus gnRadioIdIdentifyingStatus, IGnCancellable iGnCancellable) {
        // The status travels as its swigValue, so a null status throws NullPointerException here;
        // the cancellable goes as a handle plus the object, or 0 and null when it is not an
        // IGnCancellableProxy.
        gnsdk_javaJNI.IGnRadioIdEventsProxyL_radioIdIdentifyingStatusEvent(this.swigCPtr, this, gnRadioIdIdentifyingStatus.swigValue(), getCancellerCPtrFromCancellable(iGnCancellable), iGnCancellable instanceof IGnCancellableProxy ? (IGnCancellableProxy) iGnCancellable : null);
    }

    public void radioIdMatchUpdate(GnRadioIdResultStatus gnRadioIdResultStatus, GnResponseAlbums gnResponseAlbums) {
        // This callback takes no cancellable, so only the status value and the album handle and
        // object go across.
        gnsdk_javaJNI.IGnRadioIdEventsProxyL_radioIdMatchUpdate(this.swigCPtr, this, gnRadioIdResultStatus.swigValue(), GnResponseAlbums.getCPtr(gnResponseAlbums), gnResponseAlbums);
    }

    public void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        // Clearing the flag here and telling the bridge keeps both sides agreeing that delete must
        // not free this handle.
        this.swigCMemOwn = false;
        gnsdk_javaJNI.IGnRadioIdEventsProxyL_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        gnsdk_javaJNI.IGnRadioIdEventsProxyL_change_ownership(this, this.swigCPtr, true);
    }
}
