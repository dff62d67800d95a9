/*
 * Wraps a native cursor over locale-info entries, held as a long handle and driven through
 * gnsdk_javaJNI. hasNext and next query the cursor, and each next returns a GnLocaleInfo that owns
 * its own handle. distance measures against another iterator.
 */
package com.ixdavan.gnsdk;

public class GnLocaleInfoIterator {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public GnLocaleInfoIterator(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public GnLocaleInfoIterator(locale_info_provider provider, long cursor) {
        this(gnsdk_javaJNI.new_GnLocaleInfoIterator(locale_info_provider.getCPtr(provider), provider, cursor), true);
    }

    public static long getCPtr(GnLocaleInfoIterator obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                // Clearing ownership first keeps delete and finalize from freeing the handle
                // twice.
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_GnLocaleInfoIterator(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public long distance(GnLocaleInfoIterator last) {
        // A null last is passed as handle 0 through getCPtr.
        return gnsdk_javaJNI.GnLocaleInfoIterator_distance(this.swigCPtr, this, getCPtr(last), last);
    }

    @Override
    public void finalize() {
        delete();
    }

    public boolean hasNext() {
        return gnsdk_javaJNI.GnLocaleInfoIterator_hasNext(this.swigCPtr, this);
    }

    public GnLocaleInfo next() {
        return new GnLocaleInfo(gnsdk_javaJNI.GnLocaleInfoIterator_next(this.swigCPtr, this), true);
    }
}
