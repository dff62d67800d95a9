package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnAlbum, which can't be had (its native library is not available):
 * an album of a lookup response.
 */
public class GnAlbum extends GnDataObject {
	public GnAlbum(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public String gnUId() {
		return value("gnUId");
	}

	public String tui() {
		return value("tui");
	}

	public GnTitle title() {
		return new GnTitle(child("title"), true);
	}

	public GnArtist artist() {
		return new GnArtist(child("artist"), true);
	}

	/** The catalogue holds one genre level, given for every level asked. */
	public String genre(GnDataLevel level) {
		return value("genre");
	}

	public GnContent coverArt() {
		return new GnContent(child("coverArt"), true);
	}

	public GnTrackIterable tracks() {
		return new GnTrackIterable(child("tracks"), true);
	}
}
