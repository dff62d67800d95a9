/*
 * Adapts a caller-supplied IGnStatusEvents so that statusEvent calls go to it instead of to the
 * bridge.
 */
package com.ixdavan.gnsdk;

class IGnStatusEventsProxyU extends IGnStatusEventsProxyL {
    private IGnStatusEvents interfaceReference;

    public IGnStatusEventsProxyU(IGnStatusEvents iGnStatusEvents) {
        this.interfaceReference = iGnStatusEvents;
    }

    public void statusEvent(GnStatus gnStatus, long percentComplete, long bytesTotalSent, long bytesTotalReceived, IGnCancellable iGnCancellable) {
        // A null reference drops the event without notice.
        if (this.interfaceReference != null) {
            this.interfaceReference.statusEvent(gnStatus, percentComplete, bytesTotalSent, bytesTotalReceived, iGnCancellable);
        }
    }
}
