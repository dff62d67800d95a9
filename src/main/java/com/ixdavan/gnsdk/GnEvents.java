/*
 * Java handle on a native event subscriber that routes events to an IGnSubscriberEvents delegate.
 * Building one with a delegate creates a proxy and then the native object. subscribe and
 * unsubscribe then add or drop an event group on that native object, either by enum code or by
 * name. delete frees the native object when this wrapper owns it.
 */
package com.ixdavan.gnsdk;

public class GnEvents {
  protected transient boolean swigCMemOwn;
  protected transient long swigCPtr;

  /**
   * Wraps an existing native pointer, and ownership follows cMemoryOwn.
   */
  public GnEvents(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GnEvents obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        gnsdk_javaJNI.delete_GnEvents(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GnEvents(IGnSubscriberEvents eventDelegate) {
		// A null delegate leaves the proxy null, and the native constructor then receives a zero
		// pointer.
		if (eventDelegate != null) {
    	eventHandlerProxy = new IGnSubscriberEventsProxyU(eventDelegate);
		}
    pEventDelegate = eventDelegate;
    // The new native object is owned here, so delete() frees it.
    swigCMemOwn = true;
    swigCPtr = gnsdk_javaJNI.new_GnEvents((eventHandlerProxy == null) ? 0 : IGnSubscriberEventsProxyL.getCPtr(eventHandlerProxy), eventHandlerProxy);
  }

  public void subscribe(GnEventGroup swig_arg0) {
    gnsdk_javaJNI.GnEvents_subscribe__SWIG_0(swigCPtr, this, swig_arg0.swigValue());
  }

  public void subscribe(String swig_arg0) {
    gnsdk_javaJNI.GnEvents_subscribe__SWIG_1(swigCPtr, this, swig_arg0);
  }

  public void unsubscribe(GnEventGroup swig_arg0) {
    gnsdk_javaJNI.GnEvents_unsubscribe__SWIG_0(swigCPtr, this, swig_arg0.swigValue());
  }

  public void unsubscribe(String swig_arg0) {
    gnsdk_javaJNI.GnEvents_unsubscribe__SWIG_1(swigCPtr, this, swig_arg0);
  }

  /**
   * These fields keep the proxy and the delegate reachable by Java for as long as this object
   * lives.
   */
  private IGnSubscriberEventsProxyU eventHandlerProxy;
  private IGnSubscriberEvents pEventDelegate;

}
