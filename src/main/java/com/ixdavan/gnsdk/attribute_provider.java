/*
 * Wraps a handle to an indexed source of strings: count gives the number of entries, and getData
 * reads one by index through gnsdk_javaJNI. Unlike the event proxies, it connects no director.
 */
package com.ixdavan.gnsdk;

public class attribute_provider {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public attribute_provider() {
        this(gnsdk_javaJNI.new_attribute_provider(), true);
    }

    public attribute_provider(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public static long getCPtr(attribute_provider attribute_provider) {
        return attribute_provider == null ? 0 : attribute_provider.swigCPtr;
    }

    public long count() {
        return gnsdk_javaJNI.attribute_provider_count(this.swigCPtr, this);
    }

    /**
     * Frees the handle only when owned and then sets it to 0, so a later finalize does nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                gnsdk_javaJNI.delete_attribute_provider(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
    }

    public void finalize() {
        delete();
    }

    public String getData(long index) {
        // The index is passed to the bridge without any check against count().
        return gnsdk_javaJNI.attribute_provider_getData(this.swigCPtr, this, index);
    }
}
