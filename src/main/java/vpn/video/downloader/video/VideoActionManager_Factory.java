/*
 * Supplies VideoActionManager instances to a Dagger graph, building each one from the Application
 * held by a provider. get() delegates to the static provideInstance, which asks the provider for
 * the Application on every call, while newVideoActionManager builds directly from an Application
 * already in hand.
 */
package vpn.video.downloader.video;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoActionManager_Factory implements Factory<VideoActionManager> {
  private final javax.inject.Provider<Application> applicationProvider;

  public VideoActionManager_Factory(javax.inject.Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public VideoActionManager get() {
    return provideInstance(applicationProvider);
  }

  public static VideoActionManager provideInstance(javax.inject.Provider<Application> applicationProvider) {
    // Nothing is cached here, so each call creates a new manager.
    return new VideoActionManager(applicationProvider.get());
  }

  public static VideoActionManager_Factory create(javax.inject.Provider<Application> applicationProvider) {
    return new VideoActionManager_Factory(applicationProvider);
  }

  public static VideoActionManager newVideoActionManager(Application application) {
    return new VideoActionManager(application);
  }
}
