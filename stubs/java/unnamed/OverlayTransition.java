// Stand-in for a view transition framework's visibility transition, which shows a leaving view in
// its host's overlay (OverlayTransitionListener takes it off again); no file runs one.
package unnamed;

public class OverlayTransition extends Transition {
}
