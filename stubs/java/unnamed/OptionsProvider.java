// Stand-in for Play Core's the asset-pack manager's options; held only: the first commit's copies call none of its members.
package unnamed;

public final class OptionsProvider {
}
