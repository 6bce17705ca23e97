/*
 * Holds the app's shared animation interpolators and two interpolation helpers. Each interpolator
 * is built once, when the class initialises. lerpInt rounds a linear blend of two ints, and lerp
 * hands its floats to TextUtils2.lerp.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

  public static final TimeInterpolator linearInterpolator;

  static {
    // This block assigns final fields that are declared further down, which Java permits by simple
    // name; all five are set before any code can read them.
    linearInterpolator = new LinearInterpolator();
    emphasizedInterpolator = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    accelerateInterpolator = new androidx.interpolator.view.animation.FastOutLinearInInterpolator();
    fastOutSlowInInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    decelerateInterpolator = new DecelerateInterpolator();
  }

  public static final TimeInterpolator emphasizedInterpolator;
  public static final TimeInterpolator accelerateInterpolator;
  public static final TimeInterpolator fastOutSlowInInterpolator;
  public static final TimeInterpolator decelerateInterpolator;

  /**
   * Amounts outside 0 to 1 extrapolate: start 10, end 20, amount 1.5 gives 15 + 10 = 25.
   */
  public static int lerpInt(int start, int end, float amount) {
    // The result is rounded to the nearest int: start 10, end 20, amount 0.25 gives 12.5, rounded
    // to 13.
    return Math.round((end - start) * amount) + start;
  }

  public static float lerp(float start, float end, float f) {
    return TextUtils2.lerp(end, start, f, start);
  }
}
