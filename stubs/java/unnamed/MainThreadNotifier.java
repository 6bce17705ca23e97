// Stand-in for Play Core's the asset-pack manager's main-thread listener notifier; held only: the project's copies call none of its members.
package unnamed;

public final class MainThreadNotifier {
}
