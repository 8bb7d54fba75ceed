/*
 * Dagger factory for WebRtcPermissionsModel, which needs no dependencies, so create() hands out
 * one shared factory.
 */
package vpn.video.downloader.view.webrtc;

import dagger.internal.Factory;

public final class WebRtcPermissionsModel_Factory implements Factory<WebRtcPermissionsModel> {
  private static final WebRtcPermissionsModel_Factory INSTANCE = new WebRtcPermissionsModel_Factory();

  @Override
  public WebRtcPermissionsModel get() {
    return provideInstance();
  }

  /**
   * Builds a new model on each call; this factory keeps no instance.
   */
  public static WebRtcPermissionsModel provideInstance() {
    return new WebRtcPermissionsModel();
  }

  public static WebRtcPermissionsModel_Factory create() {
    return INSTANCE;
  }

  public static WebRtcPermissionsModel newWebRtcPermissionsModel() {
    return new WebRtcPermissionsModel();
  }
}
