package com.ixdavan.gnsdk;

/**
 * Delegates callbacks to a user handler. A null handler makes the forwarded callbacks do nothing.
 */
class IGnMusicIdFileInfoEventsProxyU extends IGnMusicIdFileInfoEventsProxyL {

  private IGnMusicIdFileInfoEvents interfaceReference;
  
  public IGnMusicIdFileInfoEventsProxyU(IGnMusicIdFileInfoEvents userReference) {
    // Null is accepted, and each forwarded callback then returns without acting.
    interfaceReference = userReference;
  }
  
  /**
   * Forwards the fingerprint gathering request to the user's handler, if one is set.
   */
  @Override
  public void gatherFingerprint(GnMusicIdFileInfo file_info, long currentFile, long totalFiles, IGnCancellable canceller) {
    if (null != interfaceReference) {
      interfaceReference.gatherFingerprint(file_info, currentFile, totalFiles, canceller);
    }
  }

  /**
   * Forwards the metadata gathering request to the user's handler, if one is set.
   */
  @Override
  public void gatherMetadata(GnMusicIdFileInfo file_info, long currentFile, long totalFiles, IGnCancellable canceller) {
    if (null != interfaceReference) {
      interfaceReference.gatherMetadata(file_info, currentFile, totalFiles, canceller);      
    }
  }

}
