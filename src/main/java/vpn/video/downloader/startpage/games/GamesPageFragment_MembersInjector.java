/*
 * Sets the network and main Scheduler fields of a GamesPageFragment: injectMembers takes one value
 * from each stored provider and passes it to the matching static setter, which assigns the field
 * directly.
 */
package vpn.video.downloader.startpage.games;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class GamesPageFragment_MembersInjector implements MembersInjector<GamesPageFragment> {
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Scheduler> networkSchedulerProvider;

    /**
     * Both parameters are Provider<Scheduler>, so only position separates them: the first becomes
     * networkScheduler and the second mainScheduler, and swapped arguments would still compile.
     */
    public GamesPageFragment_MembersInjector(Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.networkSchedulerProvider = networkSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static MembersInjector<GamesPageFragment> create(Provider<Scheduler> provider, Provider<Scheduler> provider2) {
        return new GamesPageFragment_MembersInjector(provider, provider2);
    }

    @Override
    public void injectMembers(GamesPageFragment gamesPageFragment) {
        injectNetworkScheduler(gamesPageFragment, this.networkSchedulerProvider.get());
        injectMainScheduler(gamesPageFragment, this.mainSchedulerProvider.get());
    }

    public static void injectNetworkScheduler(GamesPageFragment gamesPageFragment, Scheduler scheduler) {
        gamesPageFragment.networkScheduler = scheduler;
    }

    public static void injectMainScheduler(GamesPageFragment gamesPageFragment, Scheduler scheduler) {
        gamesPageFragment.mainScheduler = scheduler;
    }
}
