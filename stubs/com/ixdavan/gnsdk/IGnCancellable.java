package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnCancellable, which can't be had (its native library is not available):
 * the canceller an SDK operation hands to its status events.
 */
public interface IGnCancellable {
	boolean isCancelled();

	void setCancel(boolean cancel);
}
