package unnamed;

import com.bumptech.glide.request.target.Target;

/**
 * Where an image load delivers its resource (served Glide's Target).
 */
public interface LoadTarget<Z> extends Target<Z> {
}
