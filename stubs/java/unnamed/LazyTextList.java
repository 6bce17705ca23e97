// Stand-in for protobuf-lite's LazyStringList as ListFieldHelper names it: the built LazyStringList
// under this name.
package unnamed;

public interface LazyTextList extends LazyStringList {
}
