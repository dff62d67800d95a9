package com.ixdavan.gnsdk;

/**
 * Stand-in for the SDK's GnMusicId, which can't be had (its native library is not available): looks
 * up albums for a user, reporting its status to the given events as it goes.
 */
public class GnMusicId {
	protected transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	private IGnStatusEventsProxyU eventHandlerProxy;

	public GnMusicId(GnUser user, IGnStatusEvents events) throws GnException {
		if (events != null) {
			eventHandlerProxy = new IGnStatusEventsProxyU(events);
		}
		swigCPtr = gnsdk_javaJNI.new_GnMusicId(GnUser.getCPtr(user), user,
				IGnStatusEventsProxyL.getCPtr(eventHandlerProxy), eventHandlerProxy);
		swigCMemOwn = true;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				gnsdk_javaJNI.delete_GnMusicId(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	@Override
	public void finalize() {
		delete();
	}

	public GnMusicIdOptions options() {
		return new GnMusicIdOptions(gnsdk_javaJNI.GnMusicId_options(swigCPtr, this), false);
	}

	/** The albums whose table of contents matches toc; none is an empty response. */
	public GnResponseAlbums findAlbums(String toc) throws GnException {
		return new GnResponseAlbums(gnsdk_javaJNI.GnMusicId_findAlbums(swigCPtr, this, toc), true);
	}
}
