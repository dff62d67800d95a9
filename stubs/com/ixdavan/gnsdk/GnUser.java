package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnUser, which can't be had (its native library is not available): the
 * user that lookups run for, made from its serialized form.
 */
public class GnUser extends GnUserObject {
	public GnUser(String serializedUser) throws GnException {
		super(gnsdk_javaJNI.new_GnUser(serializedUser), true);
	}

	public GnUserOptions options() {
		return new GnUserOptions(gnsdk_javaJNI.GnUser_options(swigCPtr, this), false);
	}
}
