package unnamed;

import android.content.Context;

/**
 * Factory for {@link CacheStore}.
 */
public final class CacheFactory
    implements s24 {
  public final s24<Context> contextProvider;
  public final s24<ContextHolder> cacheConfigProvider;

  public CacheFactory(
      s24<Context> contextProvider, s24<ContextHolder> cacheConfigProvider) {
    this.contextProvider = contextProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  /**
   * Both providers are resolved here, so every call builds a new CacheStore.
   */
  @Override
  public Object get() {
    return new CacheStore(
        contextProvider.get(), cacheConfigProvider.get());
  }
}
