// Stand-in for protobuf-lite's PrimitiveNonBoxingCollection marker as ListFieldHelper tests for it:
// a list of unboxed values.
package unnamed;

public interface MutableMarker {
}
