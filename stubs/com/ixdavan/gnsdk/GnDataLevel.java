package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnDataLevel, which can't be had (its native library is not available):
 * the level of a genre or mood.
 */
public enum GnDataLevel {
	kDataLevel_1
}
