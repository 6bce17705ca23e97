// Stand-in for Play Core's lazy value: a provider's value, got on first use and then kept; only
// what the project's asset-pack copies call.
package unnamed;

public interface ProviderValue<T> {
    T get();
}
