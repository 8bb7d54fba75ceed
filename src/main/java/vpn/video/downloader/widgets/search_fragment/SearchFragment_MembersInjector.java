/*
 * Sets a SearchFragment's userPreferences field to a Lazy that DoubleCheck.lazy builds over the
 * provider kept at construction. The Lazy takes UserPreferences from the provider on its first get
 * and caches it. Each injectMembers call makes a new Lazy, and injectUserPreferences can also set
 * a Lazy that the caller supplies.
 */
package vpn.video.downloader.widgets.search_fragment;

import dagger.Lazy;
import vpn.video.downloader.preference.UserPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public SearchFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new SearchFragment_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectUserPreferences(instance, DoubleCheck.lazy(userPreferencesProvider));
  }

  public static void injectUserPreferences(SearchFragment instance, Lazy<UserPreferences> userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
