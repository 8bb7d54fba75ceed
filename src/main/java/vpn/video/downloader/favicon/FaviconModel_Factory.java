package vpn.video.downloader.favicon;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() constructs a new FaviconModel. One shared instance comes from the scoped wrapper
 * that the component puts around this factory.
 */
public final class FaviconModel_Factory implements Factory<FaviconModel> {
  private final Provider<Application> applicationProvider;

  public FaviconModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FaviconModel get() {
    return provideInstance(applicationProvider);
  }

  public static FaviconModel provideInstance(Provider<Application> applicationProvider) {
    return new FaviconModel(applicationProvider.get());
  }

  public static FaviconModel_Factory create(Provider<Application> applicationProvider) {
    return new FaviconModel_Factory(applicationProvider);
  }

  public static FaviconModel newFaviconModel(Application application) {
    return new FaviconModel(application);
  }
}
