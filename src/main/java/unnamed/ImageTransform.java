package unnamed;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A key of the image loader's caches (served Glide's Key): equal keys share cached resources, and
 * updateDigest names the key in the disk cache.
 */
public interface ImageTransform extends Key {
    void updateDigest(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
