package com.ixdavan.gnsdk;

/**
 * Forwards native status callbacks to a user IGnStatusEvents listener.
 */
class IGnStatusEventsProxyU extends IGnStatusEventsProxyL {
    private IGnStatusEvents interfaceReference;

    public IGnStatusEventsProxyU(IGnStatusEvents iGnStatusEvents) {
        this.interfaceReference = iGnStatusEvents;
    }

    public void statusEvent(GnStatus gnStatus, long first, long second, long third, IGnCancellable iGnCancellable) {
        // With a null listener, events are silently dropped.
        if (this.interfaceReference != null) {
            this.interfaceReference.statusEvent(gnStatus, first, second, third, iGnCancellable);
        }
    }
}
