package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnStatusEvents, which can't be had (its native library is not available):
 * the status of a running SDK operation.
 */
public interface IGnStatusEvents {
	void statusEvent(GnStatus status, long percentComplete, long bytesTotalSent, long bytesTotalReceived,
			IGnCancellable canceller);
}
