// Stand-in for the synthetic argument protobuf-lite's ListFieldSchema constructors take (its copy
// ListFieldHelper passes null): no value.
package unnamed;

public final class Marker {
    private Marker() {
    }
}
