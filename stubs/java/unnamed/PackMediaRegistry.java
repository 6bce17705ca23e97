// Stand-in for Play Core's the registry of extracted asset-pack media; held only: the project's copies call none of its members.
package unnamed;

public final class PackMediaRegistry {
}
