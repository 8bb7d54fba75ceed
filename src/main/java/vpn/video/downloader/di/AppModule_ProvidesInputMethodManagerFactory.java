/*
 * Supplies the Android InputMethodManager by calling the module's providesInputMethodManager.
 * get() goes through provideInstance to a proxy that throws on null, and the factory keeps nothing
 * between requests.
 */
package vpn.video.downloader.di;

import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AppModule module;

  public AppModule_ProvidesInputMethodManagerFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Every call reaches the module again.
   */
  @Override
  public InputMethodManager get() {
    return provideInstance(module);
  }

  public static InputMethodManager provideInstance(AppModule module) {
    return proxyProvidesInputMethodManager(module);
  }

  public static AppModule_ProvidesInputMethodManagerFactory create(AppModule module) {
    return new AppModule_ProvidesInputMethodManagerFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static InputMethodManager proxyProvidesInputMethodManager(AppModule instance) {
    return Preconditions.checkNotNull(instance.providesInputMethodManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
