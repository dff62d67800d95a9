package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnLocaleGroup, which can't be had (its native library is not available):
 * the kind of data a locale is for.
 */
public enum GnLocaleGroup {
	kLocaleGroupMusic
}
