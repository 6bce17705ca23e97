// Stand-in for Lottie's animatable corner radius as ShapeData names it; ShapeData only holds it,
// and nothing reads its members.
package unnamed;

public class RadiusProvider {
}
