/*
 * Closeable byte source read by position: seek to an offset, then read single unsigned bytes or
 * ranges of bytes.
 */
package unnamed;

import java.io.Closeable;

public interface ByteReader extends Closeable {

  @Override
  void close();

  int available();

  ByteReader seek(int offset);

  int readUnsignedByte();

  void readBytes(byte[] b, int off, int len);
}
