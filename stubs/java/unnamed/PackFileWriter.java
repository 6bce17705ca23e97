// Stand-in for Play Core's the writer of extracted asset-pack files; held only: the project's copies call none of its members.
package unnamed;

public final class PackFileWriter {
}
