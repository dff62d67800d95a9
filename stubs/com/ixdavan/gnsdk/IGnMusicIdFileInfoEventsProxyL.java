package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnMusicIdFileInfoEventsProxyL, which can't be had (its native library is
 * not available): with no native side there is nothing to pass the requests on to.
 */
class IGnMusicIdFileInfoEventsProxyL {
	public void gatherFingerprint(GnMusicIdFileInfo fileInfo, long currentFile, long totalFiles, IGnCancellable canceller) {
	}

	public void gatherMetadata(GnMusicIdFileInfo fileInfo, long currentFile, long totalFiles, IGnCancellable canceller) {
	}
}
