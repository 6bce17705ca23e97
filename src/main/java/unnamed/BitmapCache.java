/*
 * Specializes ObjectCache to Android Bitmap values, carrying a DefaultWeigher instance.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapCache extends ObjectCache<Bitmap>
{
	public final Weigher weigher = new DefaultWeigher();
}
