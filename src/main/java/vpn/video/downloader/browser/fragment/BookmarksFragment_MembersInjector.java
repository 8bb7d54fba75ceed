/*
 * Sets the six @Inject fields of a BookmarksFragment from six providers kept at construction;
 * create is a static factory that takes the same parameters as the constructor. injectMembers asks
 * each provider for a value once per call. It writes each value through one static setter per
 * field, in constructor order, and each setter can also be called alone. The three Scheduler
 * providers share one type, so only their position marks which one serves the database, the
 * network and the main thread.
 */
package vpn.video.downloader.browser.fragment;

import io.reactivex.Scheduler;
import vpn.video.downloader.dialog.LightningDialogBuilder;
import vpn.video.downloader.favicon.FaviconModel;
import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksFragment_MembersInjector implements MembersInjector<BookmarksFragment> {
  private final Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FaviconModel> faviconModelProvider;

  /**
   * Position matters: passing the scheduler providers in another order would swap the fragment's
   * threads without any type error.
   */
  private final Provider<Scheduler> databaseSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public BookmarksFragment_MembersInjector(
      Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.bookmarksDialogBuilderProvider = bookmarksDialogBuilderProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.faviconModelProvider = faviconModelProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  public static MembersInjector<BookmarksFragment> create(
      Provider<LightningDialogBuilder> bookmarksDialogBuilderProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FaviconModel> faviconModelProvider,
      Provider<Scheduler> databaseSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new BookmarksFragment_MembersInjector(bookmarksDialogBuilderProvider, userPreferencesProvider, faviconModelProvider, databaseSchedulerProvider, networkSchedulerProvider, mainSchedulerProvider);
  }

  @Override
  public void injectMembers(BookmarksFragment instance) {
    // Each get() runs per injection; whether repeated injections share instances depends on each
    // provider's scope.
    injectBookmarksDialogBuilder(instance, bookmarksDialogBuilderProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectFaviconModel(instance, faviconModelProvider.get());
    // BookmarksFragment reads the database and main schedulers in reload, so these must be set
    // before its onResume.
    injectDatabaseScheduler(instance, databaseSchedulerProvider.get());
    injectNetworkScheduler(instance, networkSchedulerProvider.get());
    injectMainScheduler(instance, mainSchedulerProvider.get());
  }

  /**
   * Assigns the field directly; a Kotlin lateinit property exposes its backing field with the
   * property's visibility, which is what lets this class write it.
   */
  public static void injectBookmarksDialogBuilder(BookmarksFragment instance, LightningDialogBuilder bookmarksDialogBuilder) {
    instance.bookmarksDialogBuilder = bookmarksDialogBuilder;
  }

  public static void injectUserPreferences(BookmarksFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectFaviconModel(BookmarksFragment instance, FaviconModel faviconModel) {
    instance.faviconModel = faviconModel;
  }

  public static void injectDatabaseScheduler(BookmarksFragment instance, Scheduler databaseScheduler) {
    instance.databaseScheduler = databaseScheduler;
  }

  public static void injectNetworkScheduler(BookmarksFragment instance, Scheduler networkScheduler) {
    instance.networkScheduler = networkScheduler;
  }

  public static void injectMainScheduler(BookmarksFragment instance, Scheduler mainScheduler) {
    instance.mainScheduler = mainScheduler;
  }
}
