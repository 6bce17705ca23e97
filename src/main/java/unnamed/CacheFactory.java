/*
 * Provider whose get builds a new CacheStore on each call from a freshly resolved Context and
 * ContextHolder.
 */
package unnamed;

import android.content.Context;

/**
 * Factory for {@link CacheStore}.
 */
public final class CacheFactory
    implements Provider2 {
  public final Provider2<Context> contextProvider;
  public final Provider2<ContextHolder> cacheConfigProvider;

  public CacheFactory(
      Provider2<Context> contextProvider, Provider2<ContextHolder> cacheConfigProvider) {
    this.contextProvider = contextProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  @Override
  public Object get() {
    // Nothing is cached, so repeated get calls yield distinct stores.
    return new CacheStore(
        contextProvider.get(), cacheConfigProvider.get());
  }
}
