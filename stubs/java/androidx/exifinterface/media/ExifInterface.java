package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndroidX's ExifInterface, which no registry here serves: the members that Glide's
 * ExifInterfaceImageHeaderParser calls (it reads a picture's orientation while decoding), handed
 * on to the platform's android.media.ExifInterface.
 */
public class ExifInterface {
    private final android.media.ExifInterface platform;

    public ExifInterface(InputStream in) throws IOException {
        platform = new android.media.ExifInterface(in);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return platform.getAttributeInt(tag, defaultValue);
    }
}
