/*
 * Fills the folder password manager field of the lock menu fragment. create() or the constructor
 * stores a provider, and injectMembers asks it for an instance once per call and passes it to the
 * static setter, which writes the field directly.
 */
package vpn.video.downloader.cleaner_utils.lock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockMenuFragment_MembersInjector implements MembersInjector<LockMenuFragment> {
  private final Provider<FolderPasswordManager> folderPasswordManagerProvider;

  public LockMenuFragment_MembersInjector(
      Provider<FolderPasswordManager> folderPasswordManagerProvider) {
    this.folderPasswordManagerProvider = folderPasswordManagerProvider;
  }

  public static MembersInjector<LockMenuFragment> create(
      Provider<FolderPasswordManager> folderPasswordManagerProvider) {
    return new LockMenuFragment_MembersInjector(folderPasswordManagerProvider);
  }

  @Override
  public void injectMembers(LockMenuFragment instance) {
    // The instance is fetched immediately rather than wrapped in a Lazy, so it is obtained during
    // injection.
    injectFolderPasswordManager(instance, folderPasswordManagerProvider.get());
  }

  public static void injectFolderPasswordManager(LockMenuFragment instance, FolderPasswordManager folderPasswordManager) {
    instance.folderPasswordManager = folderPasswordManager;
  }
}
