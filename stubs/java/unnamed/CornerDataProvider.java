// Stand-in for a Lottie shape's animatable corner data as ShapeData names it; ShapeData only holds
// it, and nothing reads its members.
package unnamed;

public class CornerDataProvider {
}
