/*
 * Fills seven fields of a StartPageVariant3Fragment through Dagger: the constructor or create
 * stores one Provider per dependency, and injectMembers calls each provider's get() and passes the
 * result to a matching static setter that writes straight to the fragment's field. Three of the
 * dependencies are all Scheduler, so they are told apart only by parameter position, not by type.
 */
package vpn.video.downloader.startpage;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.database.sites.videos.VideosSitesRepository;
import vpn.video.downloader.premium.PremiumModel;
import vpn.video.downloader.proxy.ProxyModel;

public final class StartPageVariant3Fragment_MembersInjector implements MembersInjector<StartPageVariant3Fragment> {
    private final Provider<BrowserProtectionModel> browserProtectionModelProvider;
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Scheduler> networkSchedulerProvider;
    private final Provider<PremiumModel> premiumModelProvider;
    private final Provider<ProxyModel> proxyModelProvider;
    private final Provider<VideosSitesRepository> videosSitesRepositoryProvider;

    /**
     * Argument order is proxy, premium, browser protection, then the network, database and main
     * schedulers, then the repository; it differs from the field declaration order above, and
     * because the three Scheduler providers share a type, swapping any two still compiles but
     * hands the fragment the wrong scheduler.
     */
    public StartPageVariant3Fragment_MembersInjector(Provider<ProxyModel> proxyModelProvider, Provider<PremiumModel> premiumModelProvider, Provider<BrowserProtectionModel> browserProtectionModelProvider, Provider<Scheduler> networkSchedulerProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider, Provider<VideosSitesRepository> videosSitesRepositoryProvider) {
        this.proxyModelProvider = proxyModelProvider;
        this.premiumModelProvider = premiumModelProvider;
        this.browserProtectionModelProvider = browserProtectionModelProvider;
        this.networkSchedulerProvider = networkSchedulerProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.videosSitesRepositoryProvider = videosSitesRepositoryProvider;
    }

    /**
     * Same parameter order as the constructor, with positional names: provider4, provider5 and
     * provider6 become the network, database and main schedulers in that order.
     */
    public static MembersInjector<StartPageVariant3Fragment> create(Provider<ProxyModel> provider, Provider<PremiumModel> provider2, Provider<BrowserProtectionModel> provider3, Provider<Scheduler> provider4, Provider<Scheduler> provider5, Provider<Scheduler> provider6, Provider<VideosSitesRepository> provider7) {
        return new StartPageVariant3Fragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    @Override
    public void injectMembers(StartPageVariant3Fragment startPageVariant3Fragment) {
        // Fields are set one after another in a fixed order; if a provider's get() throws, the
        // fields already assigned keep their new values and the later ones are left untouched.
        injectProxyModel(startPageVariant3Fragment, this.proxyModelProvider.get());
        injectPremiumModel(startPageVariant3Fragment, this.premiumModelProvider.get());
        injectBrowserProtectionModel(startPageVariant3Fragment, this.browserProtectionModelProvider.get());
        injectNetworkScheduler(startPageVariant3Fragment, this.networkSchedulerProvider.get());
        injectDatabaseScheduler(startPageVariant3Fragment, this.databaseSchedulerProvider.get());
        injectMainScheduler(startPageVariant3Fragment, this.mainSchedulerProvider.get());
        injectVideosSitesRepository(startPageVariant3Fragment, this.videosSitesRepositoryProvider.get());
    }

    /**
     * The static setters write directly to the fragment's field, so each field must stay visible
     * to this package; they do no null check on the value passed in.
     */
    public static void injectProxyModel(StartPageVariant3Fragment startPageVariant3Fragment, ProxyModel proxyModel) {
        startPageVariant3Fragment.proxyModel = proxyModel;
    }

    public static void injectPremiumModel(StartPageVariant3Fragment startPageVariant3Fragment, PremiumModel premiumModel) {
        startPageVariant3Fragment.premiumModel = premiumModel;
    }

    public static void injectBrowserProtectionModel(StartPageVariant3Fragment startPageVariant3Fragment, BrowserProtectionModel browserProtectionModel) {
        startPageVariant3Fragment.browserProtectionModel = browserProtectionModel;
    }

    /**
     * Each scheduler setter takes a plain Scheduler, so nothing checks that the value passed here
     * is the one meant for network work; the caller must pick the right instance.
     */
    public static void injectNetworkScheduler(StartPageVariant3Fragment startPageVariant3Fragment, Scheduler scheduler) {
        startPageVariant3Fragment.networkScheduler = scheduler;
    }

    public static void injectDatabaseScheduler(StartPageVariant3Fragment startPageVariant3Fragment, Scheduler scheduler) {
        startPageVariant3Fragment.databaseScheduler = scheduler;
    }

    public static void injectMainScheduler(StartPageVariant3Fragment startPageVariant3Fragment, Scheduler scheduler) {
        startPageVariant3Fragment.mainScheduler = scheduler;
    }

    public static void injectVideosSitesRepository(StartPageVariant3Fragment startPageVariant3Fragment, VideosSitesRepository videosSitesRepository) {
        startPageVariant3Fragment.videosSitesRepository = videosSitesRepository;
    }
}
