package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnTrack, which can't be had (its native library is not available):
 * a track of an album.
 */
public class GnTrack extends GnDataObject {
	public GnTrack(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}

	public String gnUId() {
		return value("gnUId");
	}

	public String trackNumber() {
		return value("trackNumber");
	}

	public GnTitle title() {
		return new GnTitle(child("title"), true);
	}

	/** The catalogue holds one genre level, given for every level asked. */
	public String genre(GnDataLevel level) {
		return value("genre");
	}

	/** The catalogue holds one mood level, given for every level asked. */
	public String mood(GnDataLevel level) {
		return value("mood");
	}

	/** Seconds. */
	public long duration() {
		return Long.parseLong(value("duration"));
	}
}
