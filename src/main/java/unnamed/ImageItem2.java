/*
 * Holds an image's size, title and URL, plus a mutable bitmap that starts null and can be set
 * later.
 */
package unnamed;

import android.graphics.Bitmap;

public class ImageItem2 {
    public Bitmap bitmap;
    public final int width;
    public final int height;
    public final String title;
    public final String url;

    public ImageItem2(int width, int height, String title, String url, String extra) {
        this.width = width;
        this.height = height;
        this.title = title;
        this.url = url;
    }
}
