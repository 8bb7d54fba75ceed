/*
 * Fills a SearchFragment's three Scheduler fields and its SearchEngineProvider through Dagger:
 * each dependency arrives as a Provider kept in a field, and injectMembers calls get() on each in
 * turn and hands the value to a static setter that assigns the fragment's field directly.
 */
package vpn.video.downloader.startpage.search;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.search.SearchEngineProvider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Scheduler> networkSchedulerProvider;
    /**
     * Holds a Dagger Provider of SearchEngineProvider; despite the field's name it is not itself
     * the search engine provider, and get() must be called to obtain one.
     */
    private final Provider<SearchEngineProvider> searchEngineProvider;

    /**
     * Order is network, database, main scheduler, then the search engine provider; the three
     * Scheduler parameters share a type, so misordering them still compiles but gives the fragment
     * the wrong scheduler.
     */
    public SearchFragment_MembersInjector(Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<SearchEngineProvider> searchEngineProvider) {
        this.networkSchedulerProvider = networkSchedulerProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.searchEngineProvider = searchEngineProvider;
    }

    public static MembersInjector<SearchFragment> create(Provider<Scheduler> provider, Provider<Scheduler> provider2, Provider<Scheduler> provider3, Provider<SearchEngineProvider> provider4) {
        return new SearchFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override
    public void injectMembers(SearchFragment searchFragment) {
        injectNetworkScheduler(searchFragment, this.networkSchedulerProvider.get());
        injectDatabaseScheduler(searchFragment, this.databaseSchedulerProvider.get());
        injectMainScheduler(searchFragment, this.mainSchedulerProvider.get());
        injectSearchEngineProvider(searchFragment, this.searchEngineProvider.get());
    }

    public static void injectNetworkScheduler(SearchFragment searchFragment, Scheduler scheduler) {
        searchFragment.networkScheduler = scheduler;
    }

    public static void injectDatabaseScheduler(SearchFragment searchFragment, Scheduler scheduler) {
        searchFragment.databaseScheduler = scheduler;
    }

    public static void injectMainScheduler(SearchFragment searchFragment, Scheduler scheduler) {
        searchFragment.mainScheduler = scheduler;
    }

    public static void injectSearchEngineProvider(SearchFragment searchFragment, SearchEngineProvider searchEngineProvider) {
        searchFragment.searchEngineProvider = searchEngineProvider;
    }
}
