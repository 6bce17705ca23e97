package unnamed;

/**
 * ProviderSingleton's ProviderResult, the instance its memoized supplier gives (its first commit
 * line names it ProviderFactory, which is the registration's factory, another class).
 */
public final class ProviderResultFlags implements ProviderResult {
}
