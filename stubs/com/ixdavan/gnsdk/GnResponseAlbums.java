package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnResponseAlbums, which can't be had (its native library is not available):
 * the albums a lookup found.
 */
public class GnResponseAlbums extends GnDataObject {
	public GnResponseAlbums(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public long resultCount() {
		return Long.parseLong(value("resultCount"));
	}

	public GnAlbumIterable albums() {
		return new GnAlbumIterable(child("albums"), true);
	}
}
