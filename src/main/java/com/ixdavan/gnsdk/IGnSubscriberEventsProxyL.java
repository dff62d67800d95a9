/*
 * Wraps a handle to a subscriber event receiver and forwards recievedEvents through gnsdk_javaJNI
 * with the event data's handle and object. It does not extend IGnStatusEventsProxyL, so it keeps
 * its own handle and ownership flag. The no-argument constructor creates, owns and
 * director-connects a new handle, and delete frees it at most once.
 */
package com.ixdavan.gnsdk;

class IGnSubscriberEventsProxyL {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public IGnSubscriberEventsProxyL() {
        this(gnsdk_javaJNI.new_IGnSubscriberEventsProxyL(), true);
        gnsdk_javaJNI.IGnSubscriberEventsProxyL_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public IGnSubscriberEventsProxyL(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(IGnSubscriberEventsProxyL iGnSubscriberEventsProxyL) {
        return iGnSubscriberEventsProxyL == null ? 0 : iGnSubscriberEventsProxyL.swigCPtr;
    }

    private long getCancellerCPtrFromCancellable(IGnCancellable iGnCancellable) {
        if (iGnCancellable instanceof IGnCancellableProxy) {
            return IGnCancellableProxy.getCPtr((IGnCancellableProxy) iGnCancellable);
        }
        return 0;
    }

    public synchronized void delete() {
        // The zero check makes repeat calls, such as finalize after delete, do nothing.
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_IGnSubscriberEventsProxyL(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public void recievedEvents(GnEventData gnEventData) {
        gnsdk_javaJNI.IGnSubscriberEventsProxyL_recievedEvents(this.swigCPtr, this, GnEventData.getCPtr(gnEventData), gnEventData);
    }

    public void swigDirectorDisconnect() {
        // Marks the handle as not owned before delete, so disconnecting drops it without freeing
        // it.
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        // The false goes to the bridge so both sides record that the Java side no longer frees
        // this handle.
        gnsdk_javaJNI.IGnSubscriberEventsProxyL_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        gnsdk_javaJNI.IGnSubscriberEventsProxyL_change_ownership(this, this.swigCPtr, true);
    }
}
