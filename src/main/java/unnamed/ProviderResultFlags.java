package unnamed;

/**
 * ProviderSingleton's ProviderResult, the instance its memoized supplier gives (its code
 * names it ProviderFactory, which is the registration's factory, another class).
 */
public final class ProviderResultFlags implements ProviderResult {
}
