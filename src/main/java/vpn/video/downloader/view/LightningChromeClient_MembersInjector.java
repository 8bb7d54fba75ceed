/*
 * Sets four fields of an existing LightningChromeClient: its FaviconModel, UserPreferences,
 * WebRtcPermissionsModel and a Scheduler stored as diskScheduler. create stores the four
 * providers. injectMembers resolves each provider and routes its value through a matching static
 * setter that assigns the field directly. The static setters can also be called alone to set a
 * single field.
 */
package vpn.video.downloader.view;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.favicon.FaviconModel;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.view.webrtc.WebRtcPermissionsModel;

public final class LightningChromeClient_MembersInjector implements MembersInjector<LightningChromeClient> {
  private final Provider<FaviconModel> faviconModelProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<WebRtcPermissionsModel> webRtcPermissionsModelProvider;

  /**
   * Only this argument's position in the constructor decides that its Scheduler lands in
   * diskScheduler, since the type alone would accept any Scheduler.
   */
  private final Provider<Scheduler> diskSchedulerProvider;

  public LightningChromeClient_MembersInjector(Provider<FaviconModel> faviconModelProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<WebRtcPermissionsModel> webRtcPermissionsModelProvider,
      Provider<Scheduler> diskSchedulerProvider) {
    this.faviconModelProvider = faviconModelProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.webRtcPermissionsModelProvider = webRtcPermissionsModelProvider;
    this.diskSchedulerProvider = diskSchedulerProvider;
  }

  public static MembersInjector<LightningChromeClient> create(
      Provider<FaviconModel> faviconModelProvider, Provider<UserPreferences> userPreferencesProvider,
      Provider<WebRtcPermissionsModel> webRtcPermissionsModelProvider,
      Provider<Scheduler> diskSchedulerProvider) {
    return new LightningChromeClient_MembersInjector(faviconModelProvider, userPreferencesProvider,
        webRtcPermissionsModelProvider, diskSchedulerProvider);
  }

  @Override
  public void injectMembers(LightningChromeClient instance) {
    // Fields are set one after another with no rollback, so if a provider throws, the fields
    // assigned before it keep their new values and the later ones stay untouched.
    injectFaviconModel(instance, faviconModelProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectWebRtcPermissionsModel(instance, webRtcPermissionsModelProvider.get());
    injectDiskScheduler(instance, diskSchedulerProvider.get());
  }

  public static void injectFaviconModel(LightningChromeClient instance,
      FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectUserPreferences(LightningChromeClient instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectWebRtcPermissionsModel(LightningChromeClient instance,
      WebRtcPermissionsModel webRtcPermissionsModel) {
    instance.webRtcPermissionsModel = webRtcPermissionsModel;
  }

  /**
   * Like the other setters, this one writes a non-private field of LightningChromeClient directly
   * and overwrites any earlier value.
   */
  public static void injectDiskScheduler(LightningChromeClient instance, Scheduler diskScheduler) {
    instance.diskScheduler = diskScheduler;
  }
}
