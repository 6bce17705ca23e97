/*
 * Compresses a held bitmap into a byte-array resource, then releases the incoming holder so that
 * the bitmap can go back to its owner.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    /**
     * Settings are fixed at JPEG and quality 100, and no other constructor changes them.
     */
    public BitmapToBytesTranscoder() {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        this.compressFormat = compressFormat;
        this.quality = 100;
    }

    @Override
    public ValueHolder2<byte[]> transcode(ValueHolder2<Bitmap> valueHolder2, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        valueHolder2.get().compress(this.compressFormat, this.quality, byteArrayOutputStream);
        // The release comes only after compress has written every byte into the stream, because
        // the bitmap must stay valid while it is read.
        valueHolder2.release();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
