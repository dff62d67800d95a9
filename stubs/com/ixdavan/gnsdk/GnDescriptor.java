package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnDescriptor, which can't be had (its native library is not available):
 * how detailed a locale's descriptions are.
 */
public enum GnDescriptor {
	kDescriptorDefault
}
