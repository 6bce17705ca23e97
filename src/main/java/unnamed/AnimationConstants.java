/*
 * Holds a shared, public and mutable static array of four interpolator name strings.
 */
package unnamed;

public class AnimationConstants {
    public static String[] INTERPOLATOR_NAMES = {"standard", "accelerate", "decelerate", "linear"};
}
