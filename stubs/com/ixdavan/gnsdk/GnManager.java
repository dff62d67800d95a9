package com.ixdavan.gnsdk;

import android.content.Context;

/**
 * Stand-in for the SDK's GnManager, which can't be had (its native library is not available): it
 * takes the SDK's licence. This build holds no licence, and the stand-in refuses every one.
 */
public class GnManager {
	protected transient long swigCPtr;

	public GnManager(Context context, String license, GnLicenseInputMode mode) throws GnException {
		swigCPtr = gnsdk_javaJNI.new_GnManager(license);
	}

	public void systemEventHandler(IGnSystemEvents handler) {
		gnsdk_javaJNI.GnManager_systemEventHandler(swigCPtr, this, handler);
	}

	public static GnString userRegister(GnUserRegisterMode mode, String clientId, String clientTag,
			String clientAppVersion) throws GnException {
		return new GnString(gnsdk_javaJNI.GnManager_userRegister(clientId, clientTag, clientAppVersion), true);
	}
}
