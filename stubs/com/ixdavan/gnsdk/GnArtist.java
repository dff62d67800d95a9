package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnArtist, which can't be had (its native library is not available):
 * an artist.
 */
public class GnArtist extends GnDataObject {
	public GnArtist(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public GnName name() {
		return new GnName(child("name"), true);
	}
}
