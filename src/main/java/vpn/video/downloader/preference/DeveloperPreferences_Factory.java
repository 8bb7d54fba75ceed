/*
 * Dagger factory for DeveloperPreferences, whose only dependency is a SharedPreferences instance.
 * Each get reads the provider and constructs a new DeveloperPreferences; create wraps a provider,
 * and newDeveloperPreferences takes the preferences directly.
 */
package vpn.video.downloader.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperPreferences_Factory implements Factory<DeveloperPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DeveloperPreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeveloperPreferences get() {
    return provideInstance(preferencesProvider);
  }

  public static DeveloperPreferences provideInstance(Provider<SharedPreferences> preferencesProvider) {
    // The provider is consulted on each call, not when the factory is built.
    return new DeveloperPreferences(preferencesProvider.get());
  }

  public static DeveloperPreferences_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new DeveloperPreferences_Factory(preferencesProvider);
  }

  public static DeveloperPreferences newDeveloperPreferences(SharedPreferences preferences) {
    return new DeveloperPreferences(preferences);
  }
}
