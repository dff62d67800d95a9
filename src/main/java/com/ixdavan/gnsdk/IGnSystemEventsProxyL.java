/*
 * Wraps a handle to a system event receiver and forwards its three callbacks (list update, locale
 * update and memory warning) through gnsdk_javaJNI, each with the handle and this object. Like the
 * other standalone proxies, it creates, owns and director-connects a new handle in its no-argument
 * constructor and wraps an existing one in the other. delete frees the handle only while it is
 * owned.
 */
package com.ixdavan.gnsdk;

class IGnSystemEventsProxyL {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public IGnSystemEventsProxyL() {
        this(gnsdk_javaJNI.new_IGnSystemEventsProxyL(), true);
        // Runs after this(...) has set swigCPtr and swigCMemOwn, which it passes to the bridge.
        gnsdk_javaJNI.IGnSystemEventsProxyL_director_connect(this, this.swigCPtr, this.swigCMemOwn, true);
    }

    public IGnSystemEventsProxyL(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(IGnSystemEventsProxyL iGnSystemEventsProxyL) {
        return iGnSystemEventsProxyL == null ? 0 : iGnSystemEventsProxyL.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_IGnSystemEventsProxyL(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public void listUpdateNeeded(GnList gnList) {
        // The list goes across as its handle plus the object, the same pairing the locale callback
        // uses.
        gnsdk_javaJNI.IGnSystemEventsProxyL_listUpdateNeeded(this.swigCPtr, this, GnList.getCPtr(gnList), gnList);
    }

    public void localeUpdateNeeded(GnLocale gnLocale) {
        gnsdk_javaJNI.IGnSystemEventsProxyL_localeUpdateNeeded(this.swigCPtr, this, GnLocale.getCPtr(gnLocale), gnLocale);
    }

    public void swigDirectorDisconnect() {
        this.swigCMemOwn = false;
        delete();
    }

    public void swigReleaseOwnership() {
        this.swigCMemOwn = false;
        gnsdk_javaJNI.IGnSystemEventsProxyL_change_ownership(this, this.swigCPtr, false);
    }

    public void swigTakeOwnership() {
        this.swigCMemOwn = true;
        gnsdk_javaJNI.IGnSystemEventsProxyL_change_ownership(this, this.swigCPtr, true);
    }

    public void systemMemoryWarning(long currentMemorySize, long warningMemorySize) {
        // Both sizes go across as raw longs, with no checks on this side.
        gnsdk_javaJNI.IGnSystemEventsProxyL_systemMemoryWarning(this.swigCPtr, this, currentMemorySize, warningMemorySize);
    }
}
