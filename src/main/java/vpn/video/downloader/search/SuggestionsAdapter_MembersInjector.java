/*
 * Fills the injectable fields of a SuggestionsAdapter from eight providers. The instance keeps one
 * provider per field, passed to the constructor or to create. injectMembers calls get() on each
 * provider and hands the value to the matching static method, which writes the adapter's field
 * directly, so those fields must stay visible to this package. The static methods can also set a
 * single field on their own. Each injectMembers call asks every provider again, so whether two
 * adapters share a repository or scheduler is decided by the providers, not here.
 */
package vpn.video.downloader.search;

import android.app.Application;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.database.bookmark.BookmarkRepository;
import vpn.video.downloader.database.history.HistoryRepository;
import vpn.video.downloader.preference.UserPreferences;

/**
 * The bookmark and history parameters are the repository interfaces; DaggerAppComponent passes
 * bookmarkDatabaseProvider.get() and historyDatabaseProvider.get(), the databases implementing
 * them.
 */
public final class SuggestionsAdapter_MembersInjector implements MembersInjector<SuggestionsAdapter> {
    /**
     * Two names differ from their types: bookmarkManagerProvider yields a BookmarkRepository and
     * historyModelProvider a HistoryRepository, each named after the adapter field it fills.
     */
    private final Provider<BookmarkRepository> bookmarkManagerProvider;
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<HistoryRepository> historyModelProvider;
    private final Provider<Application> applicationProvider;
    /**
     * These three providers share one type, and each feeds the adapter field whose name it shares.
     */
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> networkSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<SearchEngineProvider> searchEngineProvider;

    /**
     * The three Scheduler providers differ only by position: database, network, main. A swapped
     * argument compiles and sends work to the wrong scheduler.
     */
    public SuggestionsAdapter_MembersInjector(Provider<BookmarkRepository> bookmarkManagerProvider, Provider<UserPreferences> userPreferencesProvider, Provider<HistoryRepository> historyModelProvider, Provider<Application> applicationProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<SearchEngineProvider> searchEngineProvider) {
        this.bookmarkManagerProvider = bookmarkManagerProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.historyModelProvider = historyModelProvider;
        this.applicationProvider = applicationProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.networkSchedulerProvider = networkSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.searchEngineProvider = searchEngineProvider;
    }

    /**
     * Same positional order as the constructor; provider8 is the SearchEngineProvider.
     */
    public static MembersInjector<SuggestionsAdapter> create(Provider<BookmarkRepository> provider, Provider<UserPreferences> provider2, Provider<HistoryRepository> provider3, Provider<Application> provider4, Provider<Scheduler> provider5, Provider<Scheduler> provider6, Provider<Scheduler> provider7, Provider<SearchEngineProvider> provider8) {
        // Makes a new injector on each call; it keeps the providers, not their values, so nothing
        // is fetched until injectMembers runs.
        return new SuggestionsAdapter_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Values are fetched on every call rather than once in the constructor, so a provider that
     * returns a new object each time gives each adapter its own.
     */
    @Override
    public void injectMembers(SuggestionsAdapter suggestionsAdapter) {
        // Assignments run in this order, so a throwing provider leaves earlier fields set and
        // later ones unset.
        injectBookmarkManager(suggestionsAdapter, this.bookmarkManagerProvider.get());
        injectUserPreferences(suggestionsAdapter, this.userPreferencesProvider.get());
        injectHistoryModel(suggestionsAdapter, this.historyModelProvider.get());
        injectApplication(suggestionsAdapter, this.applicationProvider.get());
        injectDatabaseScheduler(suggestionsAdapter, this.databaseSchedulerProvider.get());
        injectNetworkScheduler(suggestionsAdapter, this.networkSchedulerProvider.get());
        injectMainScheduler(suggestionsAdapter, this.mainSchedulerProvider.get());
        injectSearchEngineProvider(suggestionsAdapter, this.searchEngineProvider.get());
    }

    /**
     * The value is stored as given, with no null check.
     */
    public static void injectBookmarkManager(SuggestionsAdapter suggestionsAdapter, BookmarkRepository bookmarkRepository) {
        suggestionsAdapter.bookmarkManager = bookmarkRepository;
    }

    public static void injectUserPreferences(SuggestionsAdapter suggestionsAdapter, UserPreferences userPreferences) {
        suggestionsAdapter.userPreferences = userPreferences;
    }

    public static void injectHistoryModel(SuggestionsAdapter suggestionsAdapter, HistoryRepository historyRepository) {
        suggestionsAdapter.historyModel = historyRepository;
    }

    public static void injectApplication(SuggestionsAdapter suggestionsAdapter, Application application) {
        suggestionsAdapter.application = application;
    }

    /**
     * Any Scheduler is accepted, and nothing checks that it is the database one, so a direct
     * caller must pass the right instance.
     */
    public static void injectDatabaseScheduler(SuggestionsAdapter suggestionsAdapter, Scheduler scheduler) {
        suggestionsAdapter.databaseScheduler = scheduler;
    }

    public static void injectNetworkScheduler(SuggestionsAdapter suggestionsAdapter, Scheduler scheduler) {
        suggestionsAdapter.networkScheduler = scheduler;
    }

    public static void injectMainScheduler(SuggestionsAdapter suggestionsAdapter, Scheduler scheduler) {
        suggestionsAdapter.mainScheduler = scheduler;
    }

    /**
     * This parameter shares its name with the injector's searchEngineProvider field, but it is the
     * SearchEngineProvider value itself, not a javax Provider.
     */
    public static void injectSearchEngineProvider(SuggestionsAdapter suggestionsAdapter, SearchEngineProvider searchEngineProvider) {
        suggestionsAdapter.searchEngineProvider = searchEngineProvider;
    }
}
