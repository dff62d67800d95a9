/*
 * Wraps a handle to an indexed source of GnPlaylistIdentifier values, read through count and
 * getData via gnsdk_javaJNI. The default constructor creates and owns a new handle; the other
 * constructor only wraps an existing one.
 */
package com.ixdavan.gnsdk;

public class collection_ident_provider {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public collection_ident_provider() {
        this(gnsdk_javaJNI.new_collection_ident_provider(), true);
    }

    public collection_ident_provider(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(collection_ident_provider collection_ident_provider) {
        return collection_ident_provider == null ? 0 : collection_ident_provider.swigCPtr;
    }

    public long count() {
        return gnsdk_javaJNI.collection_ident_provider_count(this.swigCPtr, this);
    }

    /**
     * The ownership flag is cleared before the free and the handle set to 0 afterwards, so
     * finalize after an explicit delete frees nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_collection_ident_provider(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public GnPlaylistIdentifier getData(long index) {
        // Each call wraps the returned handle in a new GnPlaylistIdentifier with ownership set to
        // true, so that object frees its own handle independently of this provider; the index is
        // not checked here.
        return new GnPlaylistIdentifier(gnsdk_javaJNI.collection_ident_provider_getData(this.swigCPtr, this, index), true);
    }
}
