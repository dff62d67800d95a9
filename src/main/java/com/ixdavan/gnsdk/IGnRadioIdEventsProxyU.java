/*
 * Adapts a caller-supplied IGnRadioIdEvents to the radio-ID proxy. Each callback is overridden to
 * call the matching method on the stored reference instead of going through the bridge.
 */
package com.ixdavan.gnsdk;

class IGnRadioIdEventsProxyU extends IGnRadioIdEventsProxyL {
    private IGnRadioIdEvents interfaceReference;

    /**
     * The implicit super() creates and connects a new owned handle, so every instance gets its
     * own; a null reference is accepted and turns every callback into a no-op.
     */
    public IGnRadioIdEventsProxyU(IGnRadioIdEvents iGnRadioIdEvents) {
        this.interfaceReference = iGnRadioIdEvents;
    }

    public void radioIdError(GnError gnError) {
        if (this.interfaceReference != null) {
            this.interfaceReference.radioIdError(gnError);
        }
    }

    public void radioIdIdentifyingStatusEvent(GnRadioIdIdentifyingStatus gnRadioIdIdentifyingStatus, IGnCancellable iGnCancellable) {
        if (this.interfaceReference != null) {
            this.interfaceReference.radioIdIdentifyingStatusEvent(gnRadioIdIdentifyingStatus, iGnCancellable);
        }
    }

    public void radioIdMatchUpdate(GnRadioIdResultStatus gnRadioIdResultStatus, GnResponseAlbums gnResponseAlbums) {
        if (this.interfaceReference != null) {
            this.interfaceReference.radioIdMatchUpdate(gnRadioIdResultStatus, gnResponseAlbums);
        }
    }

    public void statusEvent(GnStatus gnStatus, long percentComplete, long bytesTotalSent, long bytesTotalReceived, IGnCancellable iGnCancellable) {
        // A reference that does not also implement IGnStatusEvents receives no status events.
        if (this.interfaceReference != null && (this.interfaceReference instanceof IGnStatusEvents)) {
            this.interfaceReference.statusEvent(gnStatus, percentComplete, bytesTotalSent, bytesTotalReceived, iGnCancellable);
        }
    }
}
