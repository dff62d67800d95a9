package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnUserRegisterMode, which can't be had (its native library is not available):
 * where a user is registered.
 */
public enum GnUserRegisterMode {
	kUserRegisterModeOnline
}
