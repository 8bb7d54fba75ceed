/*
 * Supplies an I2PAndroidHelper by calling the module's provideI2PAndroidHelper through a
 * null-checking proxy. get() and provideInstance reach the module by the same path, and nothing is
 * cached here.
 */
package vpn.video.downloader.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.i2p.android.ui.I2PAndroidHelper;

public final class AppModule_ProvideI2PAndroidHelperFactory implements Factory<I2PAndroidHelper> {
  private final AppModule module;

  public AppModule_ProvideI2PAndroidHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public I2PAndroidHelper get() {
    return provideInstance(module);
  }

  public static I2PAndroidHelper provideInstance(AppModule module) {
    return proxyProvideI2PAndroidHelper(module);
  }

  /**
   * Static construction point; it behaves the same as calling the constructor directly.
   */
  public static AppModule_ProvideI2PAndroidHelperFactory create(AppModule module) {
    return new AppModule_ProvideI2PAndroidHelperFactory(module);
  }

  /**
   * Throws NullPointerException when the module method yields null.
   */
  public static I2PAndroidHelper proxyProvideI2PAndroidHelper(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideI2PAndroidHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
