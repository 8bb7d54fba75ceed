package vpn.video.downloader.files;

import dagger.MembersInjector;

import javax.inject.Provider;

import vpn.video.downloader.cleaner_utils.lock.FolderPasswordManager;
import vpn.video.downloader.video.menu.IVideoMenuModel;

/**
 * Sets the video model and the folder lock after the fragment is built. Both fields must be
 * visible in this package, and they stay unset until injection runs.
 */
public final class FilesMenuFragment_MembersInjector implements MembersInjector<FilesMenuFragment> {
  private final Provider<IVideoMenuModel> videoMenuModelProvider;

  private final Provider<FolderPasswordManager> folderPasswordManagerProvider;

  public FilesMenuFragment_MembersInjector(Provider<IVideoMenuModel> videoMenuModelProvider,
      Provider<FolderPasswordManager> folderPasswordManagerProvider) {
    this.videoMenuModelProvider = videoMenuModelProvider;
    this.folderPasswordManagerProvider = folderPasswordManagerProvider;
  }

  public static MembersInjector<FilesMenuFragment> create(
      Provider<IVideoMenuModel> videoMenuModelProvider,
      Provider<FolderPasswordManager> folderPasswordManagerProvider) {
    return new FilesMenuFragment_MembersInjector(videoMenuModelProvider, folderPasswordManagerProvider);
  }

  @Override
  public void injectMembers(FilesMenuFragment instance) {
    // A new get() on every injection; the video model is set before the lock.
    injectVideoMenuModel(instance, videoMenuModelProvider.get());
    injectFolderPasswordManager(instance, folderPasswordManagerProvider.get());
  }

  public static void injectVideoMenuModel(FilesMenuFragment instance,
      IVideoMenuModel videoMenuModel) {
    instance.videoMenuModel = videoMenuModel;
  }

  public static void injectFolderPasswordManager(FilesMenuFragment instance,
      FolderPasswordManager folderPasswordManager) {
    instance.folderPasswordManager = folderPasswordManager;
  }
}
