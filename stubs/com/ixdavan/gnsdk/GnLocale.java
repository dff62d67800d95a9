package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnLocale, which can't be had (its native library is not available): loads
 * the locale's data for a user, reporting its status to the given events as it goes. The stand-in's
 * catalogue has one language and region, so group, language, region and descriptor select nothing.
 */
public class GnLocale {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	private IGnStatusEventsProxyU eventHandlerProxy;

	public GnLocale(GnLocaleGroup group, GnLanguage language, GnRegion region, GnDescriptor descriptor,
			GnUser user, IGnStatusEvents events) throws GnException {
		if (events != null) {
			eventHandlerProxy = new IGnStatusEventsProxyU(events);
		}
		swigCPtr = gnsdk_javaJNI.new_GnLocale(GnUser.getCPtr(user), user,
				IGnStatusEventsProxyL.getCPtr(eventHandlerProxy), eventHandlerProxy);
		swigCMemOwn = true;
	}

	public static long getCPtr(GnLocale obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnLocale(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	public void setGroupDefault() throws GnException {
		gnsdk_javaJNI.GnLocale_setGroupDefault(swigCPtr, this);
	}

	public void update(GnUser user) throws GnException {
		gnsdk_javaJNI.GnLocale_update(swigCPtr, this, GnUser.getCPtr(user), user);
	}
}
