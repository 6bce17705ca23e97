package unnamed;

import com.bumptech.glide.load.Options;

/**
 * Turns a loaded resource of one type into a resource of another.
 */
public interface Transcoder<Z, R> {
    ValueHolder2<R> transcode(ValueHolder2<Z> toTranscode, Options options);
}
