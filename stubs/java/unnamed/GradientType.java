// Stand-in for Lottie's gradient type: a gradient runs along a line or out from a centre.
package unnamed;

public enum GradientType {
    LINEAR,
    RADIAL
}
