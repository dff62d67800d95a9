package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnRegion, which can't be had (its native library is not available):
 * a locale's region.
 */
public enum GnRegion {
	kRegionGlobal
}
