/*
 * Base wrapper around a native locale object handle whose only query is isNull, made through
 * gnsdk_javaJNI.
 */
package com.ixdavan.gnsdk;

class GnLocaleObject {
    protected transient boolean swigCMemOwn;
    protected transient long swigCPtr;

    public GnLocaleObject(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(GnLocaleObject obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                // An owned handle cannot be freed here, so delete throws with ownership cleared
                // and the handle still nonzero; a second delete then just zeroes it.
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            this.swigCPtr = 0;
        }
    }

    public boolean isNull() {
        return gnsdk_javaJNI.GnLocaleObject_isNull(this.swigCPtr, this);
    }
}
