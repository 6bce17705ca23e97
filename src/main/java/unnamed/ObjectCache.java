package unnamed;

/**
 * A cache of objects of one kind; BitmapCache is its Bitmap form.
 */
public class ObjectCache<T> {
}
