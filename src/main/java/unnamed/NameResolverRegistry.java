/*
 * Holds name-resolver providers and exposes them through one NameResolver.Factory that tries the
 * sorted provider list in order. The factory reads the list reference under the registry's monitor
 * and then iterates outside it, so the lock is not held while providers build resolvers.
 * PriorityEntry reports each provider's availability and priority through ProviderPriority.
 */
package unnamed;

import java.net.URI;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.logging.Logger;

/**
 * A registry of {@link NameResolverProvider}s.
 */
public final class NameResolverRegistry {
  public static NameResolverRegistry instance;
  public static final Logger LOG = Logger.getLogger(NameResolverRegistry.class.getName());

  public final NameResolver.Factory factory = new RegistryResolverFactory();

  /**
   * A LinkedHashSet keeps insertion order and holds each equal provider once.
   */
  public final LinkedHashSet<NameResolverProvider> providers = new LinkedHashSet<>();

  /**
   * Starts empty, so until it is replaced the factory returns null for every target and reports
   * the scheme "unknown".
   */
  public List<NameResolverProvider> sortedProviders = Collections.emptyList();

  /** Reads the sorted providers under the registry's lock. */
  public final class RegistryResolverFactory extends NameResolver.Factory {
    @Override
    public NameResolver newNameResolver(URI targetUri, NameResolver.Args args) {
      List<NameResolverProvider> providers;
      synchronized (NameResolverRegistry.this) {
        providers = sortedProviders;
      }
      // The first provider that returns a non-null resolver wins; null means no provider accepted
      // the URI.
      for (NameResolverProvider provider : providers) {
        NameResolver resolver = provider.newNameResolver(targetUri, args);
        if (resolver != null) {
          return resolver;
        }
      }
      return null;
    }

    @Override
    public String getDefaultScheme() {
      List<NameResolverProvider> providers;
      synchronized (NameResolverRegistry.this) {
        providers = sortedProviders;
      }
      if (providers.isEmpty()) {
        return "unknown";
      }
      return providers.get(0).getDefaultScheme();
    }
  }

  public static final class PriorityEntry implements ProviderPriority {
    @Override
    public boolean isAvailable(Object provider) {
      return ((NameResolverProvider) provider).isAvailable();
    }

    @Override
    public int getPriority(Object provider) {
      return ((NameResolverProvider) provider).priority();
    }
  }

}
