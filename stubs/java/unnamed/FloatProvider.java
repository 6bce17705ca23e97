// Stand-in for Lottie's animatable float value (rotation, radii, roundness) as ShapeData names it;
// ShapeData only holds it, and nothing reads its members.
package unnamed;

public class FloatProvider {
}
