package unnamed;

/**
 * The value that ProviderSingleton holds (ProviderResultFlags, built once on first read); its
 * reader calls no member of it.
 */
public interface ProviderResult {
}
