// Stand-in for Play Core's the asset-pack extractor's error report; held only: the project's copies call none of its members.
package unnamed;

public final class PackErrorReporter {
}
