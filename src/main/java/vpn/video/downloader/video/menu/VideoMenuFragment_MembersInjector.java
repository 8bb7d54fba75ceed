/*
 * Sets the videoMenuModel field of an already-created VideoMenuFragment from a provider of
 * IVideoMenuModel. injectMembers resolves the provider on each call and passes the value to the
 * static injectVideoMenuModel.
 */
package vpn.video.downloader.video.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoMenuFragment_MembersInjector implements MembersInjector<VideoMenuFragment> {
  private final Provider<IVideoMenuModel> videoMenuModelProvider;

  public VideoMenuFragment_MembersInjector(Provider<IVideoMenuModel> videoMenuModelProvider) {
    this.videoMenuModelProvider = videoMenuModelProvider;
  }

  public static MembersInjector<VideoMenuFragment> create(
      Provider<IVideoMenuModel> videoMenuModelProvider) {
    return new VideoMenuFragment_MembersInjector(videoMenuModelProvider);
  }

  @Override
  public void injectMembers(VideoMenuFragment instance) {
    injectVideoMenuModel(instance, videoMenuModelProvider.get());
  }

  public static void injectVideoMenuModel(VideoMenuFragment instance,
      IVideoMenuModel videoMenuModel) {
    // The field is assigned directly, so it must stay non-private and visible from this package.
    instance.videoMenuModel = videoMenuModel;
  }
}
