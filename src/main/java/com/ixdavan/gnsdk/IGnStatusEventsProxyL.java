/*
 * Base wrapper for a handle to a status-event receiver; it forwards statusEvent through
 * gnsdk_javaJNI. It holds the handle and its ownership flag, which subclasses reuse. Ownership
 * decides who frees the handle: delete frees it only while swigCMemOwn is true, and
 * swigReleaseOwnership or swigTakeOwnership flip the flag here and on the bridge side together.
 */
package com.ixdavan.gnsdk;

class IGnStatusEventsProxyL {
    /**
     * These fields are protected so that subclass constructors and delete share them; swigCPtr 0
     * means there is no handle.
     */
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public IGnStatusEventsProxyL() {
        this(gnsdk_javaJNI.new_IGnStatusEventsProxyL(), true);
        gnsdk_javaJNI.IGnStatusEventsProxyL_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public IGnStatusEventsProxyL(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(IGnStatusEventsProxyL iGnStatusEventsProxyL) {
        return iGnStatusEventsProxyL == null ? 0 : iGnStatusEventsProxyL.swigCPtr;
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
                gnsdk_javaJNI.delete_IGnStatusEventsProxyL(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public void statusEvent(GnStatus gnStatus, long percentComplete, long bytesTotalSent, long bytesTotalReceived, IGnCancellable iGnCancellable) {
        // gnStatus must not be null, since swigValue is called on it; the percentage and byte
        // counts pass through unchanged.
        gnsdk_javaJNI.IGnStatusEventsProxyL_statusEvent(this.swigCPtr, this, gnStatus.swigValue(), percentComplete, bytesTotalSent, bytesTotalReceived, getCancellerCPtrFromCancellable(iGnCancellable), iGnCancellable instanceof IGnCancellableProxy ? (IGnCancellableProxy) iGnCancellable : null);
    }

    public void swigDirectorDisconnect() {
        // Clearing ownership first makes delete drop the handle without freeing it.
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        gnsdk_javaJNI.IGnStatusEventsProxyL_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        gnsdk_javaJNI.IGnStatusEventsProxyL_change_ownership(this, this.swigCPtr, true);
    }
}
