/*
 * Wraps a native radio stream as a GnDataObject. It reads the stream's properties from native code
 * on every call, with nothing cached in Java.
 */
package com.ixdavan.gnsdk;

public class GnRadioStream extends GnDataObject {
  private transient long swigCPtr;

  /**
   * The base class gets the upcast pointer, and swigCPtr keeps the stream pointer for the stream's
   * own native calls.
   */
  public GnRadioStream(long cPtr, boolean cMemoryOwn) {
    super(gnsdk_javaJNI.GnRadioStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnRadioStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public long bitRate() { return gnsdk_javaJNI.GnRadioStream_bitRate(swigCPtr, this); }
  public short channels() { return gnsdk_javaJNI.GnRadioStream_channels(swigCPtr, this); }

  /**
   * Releases the stream pointer under the inherited ownership flag, then calls super.delete() for
   * the base pointer. Zeroing swigCPtr makes repeat calls do nothing at this level.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnRadioStream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void finalize() {
    delete();
  }

  public String encoding() { return gnsdk_javaJNI.GnRadioStream_encoding(swigCPtr, this); }
  public long sampleRate() { return gnsdk_javaJNI.GnRadioStream_sampleRate(swigCPtr, this); }
  public String url() { return gnsdk_javaJNI.GnRadioStream_url(swigCPtr, this); }

}
