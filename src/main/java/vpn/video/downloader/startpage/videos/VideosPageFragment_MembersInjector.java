/*
 * Fills a VideosPageFragment's two Scheduler fields from providers. The constructor or create
 * stores the providers. Each injectMembers call then takes one Scheduler from each and assigns it
 * straight into the fragment, network first and database second.
 */
package vpn.video.downloader.startpage.videos;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideosPageFragment_MembersInjector implements MembersInjector<VideosPageFragment> {
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> databaseSchedulerProvider;

  public VideosPageFragment_MembersInjector(Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> databaseSchedulerProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.databaseSchedulerProvider = databaseSchedulerProvider;
  }

  public static MembersInjector<VideosPageFragment> create(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> databaseSchedulerProvider) {
    return new VideosPageFragment_MembersInjector(networkSchedulerProvider, databaseSchedulerProvider);
  }

  @Override
  public void injectMembers(VideosPageFragment instance) {
    // Both providers are asked again on every call, so whether the fragment gets a shared or fresh
    // Scheduler depends on how each provider was bound.
    injectNetworkScheduler(instance, networkSchedulerProvider.get());
    injectDatabaseScheduler(instance, databaseSchedulerProvider.get());
  }

  // Static, so a caller that already holds a Scheduler can set the field without any provider; no
  // null check is made, so null is stored as given.
  public static void injectNetworkScheduler(VideosPageFragment instance,
      Scheduler networkScheduler) {
    instance.networkScheduler = networkScheduler;
  }

  public static void injectDatabaseScheduler(VideosPageFragment instance,
      Scheduler databaseScheduler) {
    instance.databaseScheduler = databaseScheduler;
  }
}
