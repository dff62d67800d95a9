package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's IGnSubscriberEventsProxyU, which can't be had (its native library is not
 * available): keeps the user's subscriber for the native events.
 */
class IGnSubscriberEventsProxyU extends IGnSubscriberEventsProxyL {
	private IGnSubscriberEvents interfaceReference;

	public IGnSubscriberEventsProxyU(IGnSubscriberEvents subscriber) {
		this.interfaceReference = subscriber;
	}
}
