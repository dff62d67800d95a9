package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnRadioIdEvents, which can't be had (its native library is not
 * available): the events of a radio identification.
 */
public interface IGnRadioIdEvents extends IGnStatusEvents {
	void radioIdError(GnError error);

	void radioIdIdentifyingStatusEvent(GnRadioIdIdentifyingStatus status, IGnCancellable canceller);

	void radioIdMatchUpdate(GnRadioIdResultStatus status, GnResponseAlbums response);
}
