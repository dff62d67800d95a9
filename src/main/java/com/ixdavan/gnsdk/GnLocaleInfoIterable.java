/*
 * Wraps a native locale-info collection held as a long handle and makes every call through
 * gnsdk_javaJNI. When built from a provider, it owns the collection. Each method that returns an
 * iterator gives back a GnLocaleInfoIterator that owns its own handle. delete frees an owned
 * collection once, and finalize calls it as a fallback.
 */
package com.ixdavan.gnsdk;

public class GnLocaleInfoIterable {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public GnLocaleInfoIterable(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public GnLocaleInfoIterable(locale_info_provider provider, long chunkSize) {
        this(gnsdk_javaJNI.new_GnLocaleInfoIterable(locale_info_provider.getCPtr(provider), provider, chunkSize), true);
    }

    public static long getCPtr(GnLocaleInfoIterable obj) {
        // A null wrapper maps to handle 0, the same value delete leaves behind.
        return obj == null ? 0 : obj.swigCPtr;
    }

    public GnLocaleInfoIterator at(long index) {
        return new GnLocaleInfoIterator(gnsdk_javaJNI.GnLocaleInfoIterable_at(this.swigCPtr, this, index), true);
    }

    public long count() {
        return gnsdk_javaJNI.GnLocaleInfoIterable_count(this.swigCPtr, this);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before freeing, so a second delete or a later finalize
                // never frees the handle again.
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_GnLocaleInfoIterable(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public GnLocaleInfoIterator end() {
        return new GnLocaleInfoIterator(gnsdk_javaJNI.GnLocaleInfoIterable_end(this.swigCPtr, this), true);
    }

    @Override
    public void finalize() {
        delete();
    }

    public GnLocaleInfoIterator getByIndex(long index) {
        return new GnLocaleInfoIterator(gnsdk_javaJNI.GnLocaleInfoIterable_getByIndex(this.swigCPtr, this, index), true);
    }

    public GnLocaleInfoIterator getIterator() {
        return new GnLocaleInfoIterator(gnsdk_javaJNI.GnLocaleInfoIterable_getIterator(this.swigCPtr, this), true);
    }
}
