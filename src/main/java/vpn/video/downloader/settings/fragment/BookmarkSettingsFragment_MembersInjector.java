/*
 * Assigns BookmarkSettingsFragment's four injected fields, taking each value from its own Provider
 * when injectMembers runs. All four are lateinit in the fragment, so any field left unset throws
 * on its first read.
 */
package vpn.video.downloader.settings.fragment;

import android.app.Application;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.database.bookmark.BookmarkRepository;

/**
 * Fills the fragment's four fields after construction. The repository parameter is the interface:
 * DaggerAppComponent passes the BookmarkDatabase singleton, which implements it.
 */
public final class BookmarkSettingsFragment_MembersInjector implements MembersInjector<BookmarkSettingsFragment> {
    private final Provider<BookmarkRepository> bookmarkRepositoryProvider;
    private final Provider<Application> applicationProvider;
    /**
     * The two Scheduler providers have the same type and no qualifier here, so only their position
     * tells them apart. Swapping the third and fourth arguments of create or the constructor would
     * run database work on the main scheduler and callbacks on the database one, with no compile
     * error.
     */
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;

    public BookmarkSettingsFragment_MembersInjector(Provider<BookmarkRepository> bookmarkRepositoryProvider, Provider<Application> applicationProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
        this.applicationProvider = applicationProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static MembersInjector<BookmarkSettingsFragment> create(Provider<BookmarkRepository> provider, Provider<Application> provider2, Provider<Scheduler> provider3, Provider<Scheduler> provider4) {
        return new BookmarkSettingsFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override
    public void injectMembers(BookmarkSettingsFragment bookmarkSettingsFragment) {
        // None of the four values depends on another, so the order of these calls has no effect on
        // the result.
        injectBookmarkRepository(bookmarkSettingsFragment, this.bookmarkRepositoryProvider.get());
        injectApplication(bookmarkSettingsFragment, this.applicationProvider.get());
        injectDatabaseScheduler(bookmarkSettingsFragment, this.databaseSchedulerProvider.get());
        injectMainScheduler(bookmarkSettingsFragment, this.mainSchedulerProvider.get());
    }

    /**
     * The static setters assign a single field with any value, with no Provider involved.
     */
    public static void injectBookmarkRepository(BookmarkSettingsFragment bookmarkSettingsFragment, BookmarkRepository bookmarkRepository) {
        bookmarkSettingsFragment.bookmarkRepository = bookmarkRepository;
    }

    public static void injectApplication(BookmarkSettingsFragment bookmarkSettingsFragment, Application application) {
        bookmarkSettingsFragment.application = application;
    }

    public static void injectDatabaseScheduler(BookmarkSettingsFragment bookmarkSettingsFragment, Scheduler databaseScheduler) {
        bookmarkSettingsFragment.databaseScheduler = databaseScheduler;
    }

    public static void injectMainScheduler(BookmarkSettingsFragment bookmarkSettingsFragment, Scheduler mainScheduler) {
        bookmarkSettingsFragment.mainScheduler = mainScheduler;
    }
}
