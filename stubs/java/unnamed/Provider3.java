// Stand-in for Play Core's injection provider: gives an instance on each get(); only what the
// project's asset-pack copies call.
package unnamed;

public interface Provider3<T> {
    T get();
}
