/*
 * Fills the userPreferences field of a TabsFragment from a provider kept at construction or
 * through create. Each injectMembers call takes one value from the provider and writes it through
 * the static setter, which can also be used alone.
 */
package vpn.video.downloader.browser.fragment;

import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabsFragment_MembersInjector implements MembersInjector<TabsFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public TabsFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<TabsFragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new TabsFragment_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(TabsFragment instance) {
    // get() runs on every call, so whether fragments share one UserPreferences depends on the
    // provider's scope.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(TabsFragment instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
