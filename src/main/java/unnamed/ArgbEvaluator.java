/*
 * Blends two packed ARGB colors for Android property animation. Each RGB channel is scaled from
 * 0–255 to 0–1 and raised to the power 2.2. The start and end values are then combined through
 * TextUtils2.lerp with the given fraction, and the result is raised to the power 1/2.2. Alpha is
 * combined directly, without the power curve. INSTANCE is a shared copy.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
  public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

  public Object evaluate(float fraction, Object startValue, Object endValue) {
    int color = (Integer)startValue;
    float alpha = (float)(color >> 24 & 255) / 255.0F;
    float red = (float)Math.pow((double)((float)(color >> 16 & 255) / 255.0F), 2.2D);
    float green = (float)Math.pow((double)((float)(color >> 8 & 255) / 255.0F), 2.2D);
    float blue = (float)Math.pow((double)((float)(color & 255) / 255.0F), 2.2D);
    color = (Integer)endValue;
    alpha = TextUtils2.lerp((float)(color >> 24 & 255) / 255.0F, alpha, fraction, alpha);
    red = TextUtils2.lerp((float)Math.pow((double)((float)(color >> 16 & 255) / 255.0F), 2.2D), red, fraction, red);
    green = TextUtils2.lerp((float)Math.pow((double)((float)(color >> 8 & 255) / 255.0F), 2.2D), green, fraction, green);
    blue = TextUtils2.lerp((float)Math.pow((double)((float)(color & 255) / 255.0F), 2.2D), blue, fraction, blue);
    // Undoes the 2.2 power and scales red and green back to 0–255.
    red = (float)Math.pow((double)red, 0.45454545454545453D) * 255.0F;
    green = (float)Math.pow((double)green, 0.45454545454545453D) * 255.0F;
    // Blue is only brought back to 0–1 here; its 255 scaling happens inside the return expression.
    blue = (float)Math.pow((double)blue, 0.45454545454545453D);
    // Packs alpha into bits 24–31, red 16–23, green 8–15 and blue 0–7. For example, alpha 1.0
    // contributes 255 << 24.
    return Math.round(blue * 255.0F) | Math.round(alpha * 255.0F) << 24 | Math.round(red) << 16 | Math.round(green) << 8;
  }
}
