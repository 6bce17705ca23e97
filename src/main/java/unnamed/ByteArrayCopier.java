/*
 * Copies length bytes starting at start into a new array; for example, start 2 and length 3 copy
 * indices 2 to 4.
 */
package unnamed;

import java.util.Arrays;

public final class ByteArrayCopier implements ByteCopier {

  public ByteArrayCopier(ByteSource byteSource) {
  }

  @Override
  public final byte[] copyRange(byte[] source, int start, int length) {
    return Arrays.copyOfRange(source, start, start + length);
  }
}
