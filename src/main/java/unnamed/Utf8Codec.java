package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Encodes characters into UTF-8 bytes and decodes them back. Decoding malformed input throws
 * InvalidProtocolBufferException.
 */
public abstract class Utf8Codec {
  public abstract int encodeCharSequence(CharSequence in, byte[] out, int offset, int length);

  public abstract int encodeIntoBytes(int code, byte[] out, int offset, int length);

  /** Decode a string from a byte array. */
  public abstract String decodeString(byte[] bytes, int offset, int length)
      throws InvalidProtocolBufferException;
}
