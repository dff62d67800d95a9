package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnList, which can't be had (its native library is not available): a list
 * of descriptors (genres, moods...) that the SDK asks the application to update.
 */
public class GnList {
	protected transient long swigCPtr;

	public static long getCPtr(GnList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public void update(GnUser user) throws GnException {
		gnsdk_javaJNI.GnList_update(swigCPtr, this, GnUser.getCPtr(user), user);
	}
}
