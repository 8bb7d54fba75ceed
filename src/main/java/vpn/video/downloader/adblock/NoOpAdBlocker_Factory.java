/*
 * Supplies NoOpAdBlocker objects, which need no dependencies, so one shared INSTANCE serves every
 * create() call while get() still constructs a new blocker each time.
 */
package vpn.video.downloader.adblock;

import dagger.internal.Factory;

public final class NoOpAdBlocker_Factory implements Factory<NoOpAdBlocker> {
  private static final NoOpAdBlocker_Factory INSTANCE = new NoOpAdBlocker_Factory();

  @Override
  public NoOpAdBlocker get() {
    return provideInstance();
  }

  public static NoOpAdBlocker provideInstance() {
    return new NoOpAdBlocker();
  }

  public static NoOpAdBlocker_Factory create() {
    return INSTANCE;
  }

  public static NoOpAdBlocker newNoOpAdBlocker() {
    return new NoOpAdBlocker();
  }
}
