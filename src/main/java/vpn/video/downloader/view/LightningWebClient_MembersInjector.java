/*
 * Sets five fields of an existing LightningWebClient: UserPreferences, SslWarningPreferences, a
 * WhitelistModel, a MediaDetector and an UrlAvailabilityChecker. create and the constructor store
 * one provider per field. injectMembers resolves all five providers in a fixed order and hands
 * each value to a static setter that writes the matching field directly. Because the setters are
 * public and static, one field can be set without touching the others.
 */
package vpn.video.downloader.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.adblock.whitelist.WhitelistModel;
import vpn.video.downloader.media_detector.MediaDetector;
import vpn.video.downloader.preference.UserPreferences;
import vpn.video.downloader.proxy.UrlAvailabilityChecker;
import vpn.video.downloader.ssl.SslWarningPreferences;

public final class LightningWebClient_MembersInjector implements MembersInjector<LightningWebClient> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SslWarningPreferences> sslWarningPreferencesProvider;

  private final Provider<WhitelistModel> whitelistModelProvider;

  private final Provider<MediaDetector> mediaDetectorProvider;

  private final Provider<UrlAvailabilityChecker> urlAvailabilityCheckerProvider;

  /**
   * Parameter order is the only mapping from provider to field; all five types differ, so a mix-up
   * would fail to compile rather than wire the wrong object.
   */
  public LightningWebClient_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<SslWarningPreferences> sslWarningPreferencesProvider,
      Provider<WhitelistModel> whitelistModelProvider,
      Provider<MediaDetector> mediaDetectorProvider,
      Provider<UrlAvailabilityChecker> urlAvailabilityCheckerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.sslWarningPreferencesProvider = sslWarningPreferencesProvider;
    this.whitelistModelProvider = whitelistModelProvider;
    this.mediaDetectorProvider = mediaDetectorProvider;
    this.urlAvailabilityCheckerProvider = urlAvailabilityCheckerProvider;
  }

  public static MembersInjector<LightningWebClient> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SslWarningPreferences> sslWarningPreferencesProvider,
      Provider<WhitelistModel> whitelistModelProvider,
      Provider<MediaDetector> mediaDetectorProvider,
      Provider<UrlAvailabilityChecker> urlAvailabilityCheckerProvider) {
    return new LightningWebClient_MembersInjector(userPreferencesProvider,
        sslWarningPreferencesProvider, whitelistModelProvider, mediaDetectorProvider,
        urlAvailabilityCheckerProvider);
  }

  @Override
  public void injectMembers(LightningWebClient instance) {
    // Each call pulls fresh values from all five providers. Fields are assigned in this order, and
    // those after a throwing provider stay untouched.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSslWarningPreferences(instance, sslWarningPreferencesProvider.get());
    injectWhitelistModel(instance, whitelistModelProvider.get());
    injectMediaDetector(instance, mediaDetectorProvider.get());
    injectUrlAvailabilityChecker(instance, urlAvailabilityCheckerProvider.get());
  }

  /**
   * This setter lets a caller set one field without resolving the other four providers.
   */
  public static void injectUserPreferences(LightningWebClient instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSslWarningPreferences(LightningWebClient instance,
      SslWarningPreferences sslWarningPreferences) {
    instance.sslWarningPreferences = sslWarningPreferences;
  }

  public static void injectWhitelistModel(LightningWebClient instance,
      WhitelistModel whitelistModel) {
    instance.whitelistModel = whitelistModel;
  }

  public static void injectMediaDetector(LightningWebClient instance, MediaDetector mediaDetector) {
    instance.mediaDetector = mediaDetector;
  }

  /**
   * Like the other setters, this one overwrites the field even if it already holds a value.
   */
  public static void injectUrlAvailabilityChecker(LightningWebClient instance,
      UrlAvailabilityChecker urlAvailabilityChecker) {
    instance.urlAvailabilityChecker = urlAvailabilityChecker;
  }
}
