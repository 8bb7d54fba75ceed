/*
 * Dagger member injector for PrivacySettingsFragment. It holds one Provider per injected field.
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * writes it straight into the fragment. The static setters take a ready value, so they can be
 * called without an injector or a provider.
 */
package vpn.video.downloader.settings.fragment;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import vpn.video.downloader.database.history.HistoryRepository;
import vpn.video.downloader.preference.UserPreferences;

/**
 * Fills the fragment's four fields after construction. The repository parameter is the interface:
 * DaggerAppComponent passes the HistoryDatabase singleton, which implements it.
 */
public final class PrivacySettingsFragment_MembersInjector implements MembersInjector<PrivacySettingsFragment> {
    /**
     * Providers are asked for values on each injectMembers call, not at construction, so the
     * binding's scope decides whether a fragment gets a shared or a new instance.
     */
    private final Provider<HistoryRepository> historyRepositoryProvider;
    private final Provider<UserPreferences> userPreferencesProvider;
    /**
     * Both scheduler providers have the same type, so only their position in the constructor and
     * in create tells them apart: the database scheduler is third and the main scheduler fourth.
     */
    private final Provider<Scheduler> databaseSchedulerProvider;
    private final Provider<Scheduler> mainSchedulerProvider;

    public PrivacySettingsFragment_MembersInjector(Provider<HistoryRepository> historyRepositoryProvider, Provider<UserPreferences> userPreferencesProvider, Provider<Scheduler> databaseSchedulerProvider, Provider<Scheduler> mainSchedulerProvider) {
        this.historyRepositoryProvider = historyRepositoryProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.databaseSchedulerProvider = databaseSchedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    /**
     * The parameters are positional: provider3 feeds databaseScheduler and provider4 feeds
     * mainScheduler.
     */
    public static MembersInjector<PrivacySettingsFragment> create(Provider<HistoryRepository> provider, Provider<UserPreferences> provider2, Provider<Scheduler> provider3, Provider<Scheduler> provider4) {
        return new PrivacySettingsFragment_MembersInjector(provider, provider2, provider3, provider4);
    }

    @Override
    public void injectMembers(PrivacySettingsFragment privacySettingsFragment) {
        // Fields are set in this order. If a provider throws, the fields after it stay unset.
        injectHistoryRepository(privacySettingsFragment, this.historyRepositoryProvider.get());
        injectUserPreferences(privacySettingsFragment, this.userPreferencesProvider.get());
        injectDatabaseScheduler(privacySettingsFragment, this.databaseSchedulerProvider.get());
        injectMainScheduler(privacySettingsFragment, this.mainSchedulerProvider.get());
    }

    public static void injectHistoryRepository(PrivacySettingsFragment privacySettingsFragment, HistoryRepository historyRepository) {
        // A direct field write, so the fragment's historyRepository must be visible from this
        // package, not private.
        privacySettingsFragment.historyRepository = historyRepository;
    }

    public static void injectUserPreferences(PrivacySettingsFragment privacySettingsFragment, UserPreferences userPreferences) {
        privacySettingsFragment.userPreferences = userPreferences;
    }

    public static void injectDatabaseScheduler(PrivacySettingsFragment privacySettingsFragment, Scheduler databaseScheduler) {
        privacySettingsFragment.databaseScheduler = databaseScheduler;
    }

    public static void injectMainScheduler(PrivacySettingsFragment privacySettingsFragment, Scheduler mainScheduler) {
        privacySettingsFragment.mainScheduler = mainScheduler;
    }
}
