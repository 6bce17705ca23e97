// Stand-in for Lottie's animatable gradient colour; the fill and stroke models only hold it, and
// nothing reads its members.
package unnamed;

public class AnimatableGradientColor {
}
