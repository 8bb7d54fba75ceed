/*
 * Supplies HomePageInitializer objects for dependency injection from providers of the user
 * preferences and of the start-page and bookmark-page initializers. get() passes its three
 * provider fields to provideInstance, which calls each provider once and hands the results to the
 * constructor in the same order. create wraps providers in a new factory, and
 * newHomePageInitializer builds from objects already at hand.
 */
package vpn.video.downloader.view;

import dagger.internal.Factory;

import javax.inject.Provider;

import vpn.video.downloader.preference.UserPreferences;

/**
 * Every get() builds a new HomePageInitializer from what the providers hand out at that moment.
 */
public final class HomePageInitializer_Factory implements Factory<HomePageInitializer> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<StartPageInitializer> startPageInitializerProvider;

  private final Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider;

  public HomePageInitializer_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<StartPageInitializer> startPageInitializerProvider,
      Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.startPageInitializerProvider = startPageInitializerProvider;
    this.bookmarkPageInitializerProvider = bookmarkPageInitializerProvider;
  }

  @Override
  public HomePageInitializer get() {
    return provideInstance(
        userPreferencesProvider, startPageInitializerProvider, bookmarkPageInitializerProvider);
  }

  public static HomePageInitializer provideInstance(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<StartPageInitializer> startPageInitializerProvider,
      Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider) {
    // The preferences object is passed rather than a homepage value, so the chosen home page is
    // read each time initialize runs, not when the initializer is built.
    return new HomePageInitializer(userPreferencesProvider.get(),
        startPageInitializerProvider.get(), bookmarkPageInitializerProvider.get());
  }

  public static HomePageInitializer_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<StartPageInitializer> startPageInitializerProvider,
      Provider<BookmarkPageInitializer> bookmarkPageInitializerProvider) {
    return new HomePageInitializer_Factory(
        userPreferencesProvider, startPageInitializerProvider, bookmarkPageInitializerProvider);
  }

  public static HomePageInitializer newHomePageInitializer(UserPreferences userPreferences,
      StartPageInitializer startPageInitializer,
      BookmarkPageInitializer bookmarkPageInitializer) {
    // Touches no provider; the caller supplies all three objects.
    return new HomePageInitializer(userPreferences, startPageInitializer, bookmarkPageInitializer);
  }
}
