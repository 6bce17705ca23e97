/*
 * Pairs a stream compressor with its decoder under one name. wrap is for output and unwrap for
 * input. gzip uses the JDK GZIP streams, while identity returns the stream unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public interface ContentEncoding extends Compressor, ContentDecoder {

  final class GzipEncoding implements ContentEncoding {

    @Override
    public InputStream unwrap(InputStream src) throws IOException {
      // GZIPInputStream reads the gzip header while it is built, so input that is not gzip throws
      // IOException here.
      return new GZIPInputStream(src);
    }

    @Override
    public OutputStream wrap(OutputStream dst) throws IOException {
      // The JDK stream writes the gzip header at once, and writes its trailer only when finished
      // or closed.
      return new GZIPOutputStream(dst);
    }

    @Override
    public String getName() {
      return "gzip";
    }
  }

  final class IdentityEncoding implements ContentEncoding {

    public static final ContentEncoding INSTANCE = new IdentityEncoding();

    @Override
    public InputStream unwrap(InputStream src) {
      return src;
    }

    @Override
    public OutputStream wrap(OutputStream dst) {
      return dst;
    }

    @Override
    public String getName() {
      return "identity";
    }
  }
}
