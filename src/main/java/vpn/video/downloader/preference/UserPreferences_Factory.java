/*
 * Dagger factory for UserPreferences from a SharedPreferences provider and a ScreenSize provider.
 * The factory caches nothing: each get reads both providers and constructs a new UserPreferences.
 */
package vpn.video.downloader.preference;

import android.content.SharedPreferences;
import vpn.video.downloader.device.ScreenSize;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserPreferences_Factory implements Factory<UserPreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ScreenSize> screenSizeProvider;

  public UserPreferences_Factory(Provider<SharedPreferences> preferencesProvider, Provider<ScreenSize> screenSizeProvider) {
    this.preferencesProvider = preferencesProvider;
    this.screenSizeProvider = screenSizeProvider;
  }

  @Override
  public UserPreferences get() {
    return provideInstance(preferencesProvider, screenSizeProvider);
  }

  public static UserPreferences provideInstance(Provider<SharedPreferences> preferencesProvider, Provider<ScreenSize> screenSizeProvider) {
    // ScreenSize is used only by the constructor, for the showTabsInDrawer default. The
    // preferences provider must supply the @UserPrefs instance, which nothing here checks.
    return new UserPreferences(preferencesProvider.get(), screenSizeProvider.get());
  }

  public static UserPreferences_Factory create(Provider<SharedPreferences> preferencesProvider, Provider<ScreenSize> screenSizeProvider) {
    return new UserPreferences_Factory(preferencesProvider, screenSizeProvider);
  }

  public static UserPreferences newUserPreferences(SharedPreferences preferences, ScreenSize screenSize) {
    return new UserPreferences(preferences, screenSize);
  }
}
