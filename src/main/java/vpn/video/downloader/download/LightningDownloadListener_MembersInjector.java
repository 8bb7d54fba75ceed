/*
 * Field injection for LightningDownloadListener, which the listener triggers through its
 * activity's injector while it is being constructed. injectMembers fetches a value from each of
 * the three providers and writes it straight into the listener's lateinit properties, whose
 * backing fields Kotlin makes public.
 */
package vpn.video.downloader.download;

import vpn.video.downloader.database.downloads.DownloadsRepository;
import vpn.video.downloader.download.DownloadHandler;
import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class LightningDownloadListener_MembersInjector implements MembersInjector<LightningDownloadListener> {
  private final Provider<UserPreferences> mUserPreferencesProvider;

  private final Provider<DownloadHandler> mDownloadHandlerProvider;

  private final Provider<DownloadsRepository> downloadsRespositoryProvider;

  public LightningDownloadListener_MembersInjector(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<DownloadHandler> mDownloadHandlerProvider,
      Provider<DownloadsRepository> downloadsRespositoryProvider) {
    this.mUserPreferencesProvider = mUserPreferencesProvider;
    this.mDownloadHandlerProvider = mDownloadHandlerProvider;
    this.downloadsRespositoryProvider = downloadsRespositoryProvider;
  }

  public static MembersInjector<LightningDownloadListener> create(
      Provider<UserPreferences> mUserPreferencesProvider,
      Provider<DownloadHandler> mDownloadHandlerProvider,
      Provider<DownloadsRepository> downloadsRespositoryProvider) {
    return new LightningDownloadListener_MembersInjector(mUserPreferencesProvider, mDownloadHandlerProvider, downloadsRespositoryProvider);
  }

  @Override
  public void injectMembers(LightningDownloadListener instance) {
    // Fields are written in declaration order. Until all three writes finish, reading an unset
    // lateinit property throws.
    injectMUserPreferences(instance, mUserPreferencesProvider.get());
    injectMDownloadHandler(instance, mDownloadHandlerProvider.get());
    injectDownloadsRespository(instance, downloadsRespositoryProvider.get());
  }

  /**
   * Static setters let a single field be set directly. Their names follow the listener's property
   * names exactly as declared, since each setter writes that field.
   */
  public static void injectMUserPreferences(LightningDownloadListener instance, UserPreferences mUserPreferences) {
    instance.mUserPreferences = mUserPreferences;
  }

  public static void injectMDownloadHandler(LightningDownloadListener instance, DownloadHandler mDownloadHandler) {
    instance.mDownloadHandler = mDownloadHandler;
  }

  public static void injectDownloadsRespository(LightningDownloadListener instance, DownloadsRepository downloadsRespository) {
    instance.downloadsRespository = downloadsRespository;
  }
}
