/*
 * Checked exception that carries error details from the SDK and may be tied to a native exception
 * object. The first two constructors set only the native pointer, and the six-argument one sets
 * only the error fields. The getters just read those fields, and getMessage reports the
 * description.
 */
package com.ixdavan.gnsdk;

public class GnException extends Exception
{
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

	/**
	 * These fields stay 0 or null when a pointer-based constructor is used, so getMessage then
	 * returns null.
	 */
	private long errorCode;
	private String errorDescription;
	private String errorAPI;
	private String errorModule;
	private long sourceErrorCode;
	private String sourceErrorModule;
  
  public GnException(long cPtr, boolean cMemoryOwn) {
	  swigCMemOwn = cMemoryOwn;
	  swigCPtr = cPtr;
  }
  public GnException() {
	  this(gnsdk_javaJNI.new_GnException(), true);
	}
  public GnException(long errorCode
          , String errorDescription
          , String errorAPI
          , String errorModule
          , long sourceErrorCode
          , String sourceErrorModule) {
    this.errorCode = errorCode;
    this.errorDescription = errorDescription;
    this.errorAPI = errorAPI;
    this.errorModule = errorModule;
    this.sourceErrorCode = sourceErrorCode;
    this.sourceErrorModule = sourceErrorModule;
  }

  public long sourceErrorCode() {
    return  this.sourceErrorCode;
  }

  public String sourceErrorModule() {
    return  this.sourceErrorModule;
  }

  public long errorCode() {
    return  this.errorCode;
  }

  public String errorDescription() {
    return  this.errorDescription;
  }

  public String errorAPI() {
    return  this.errorAPI;
  }

  public String errorModule() {
    return  this.errorModule;
  }

	public static long getCPtr(GnException obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void finalize() {
		delete();
	}

	/**
	 * Releases the native object only if owned and clears the pointer, so a second call or a later
	 * finalize does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnException(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

  @Override
  public String getMessage() {
    return errorDescription;
  }
}
