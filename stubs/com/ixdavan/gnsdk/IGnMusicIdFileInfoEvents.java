package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnMusicIdFileInfoEvents, which can't be had (its native library is not
 * available): requests to gather a file's fingerprint and metadata.
 */
public interface IGnMusicIdFileInfoEvents {
	void gatherFingerprint(GnMusicIdFileInfo fileInfo, long currentFile, long totalFiles, IGnCancellable canceller);

	void gatherMetadata(GnMusicIdFileInfo fileInfo, long currentFile, long totalFiles, IGnCancellable canceller);
}
