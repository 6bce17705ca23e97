/*
 * Encoder of last resort: every encode call fails with an EncodingException naming the canonical
 * class of the object being encoded.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * The fallback encoder that just throws an error
 */
public final class FallbackEncoder implements ObjectEncoder
{
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();
    
    @Override
    public void encode(Object from, Object to) throws EncodingException
    {
        // A null from throws NullPointerException here instead.
        throw new EncodingException("Couldn't find encoder for type " + from.getClass().getCanonicalName());
    }
}
