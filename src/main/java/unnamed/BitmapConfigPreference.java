/*
 * Two constants naming a preferred bitmap pixel format: ARGB_8888 or RGB_565.
 */
package unnamed;

public enum BitmapConfigPreference {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
