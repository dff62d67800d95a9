package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnLicenseInputMode, which can't be had (its native library is not available):
 * how GnManager is given its licence.
 */
public enum GnLicenseInputMode {
	kLicenseInputModeString
}
