package unnamed;

/**
 * Message info whose flags are read from the leading characters of a compact string.
 */
public final class RawMessageInfo implements MessageInfo {
  /**
   * Decoded once in the constructor from the leading characters of info.
   */
  public final int flags;
  public final DefaultInstance defaultInstance;
  public final Object[] objects;
  public final String info;

  public RawMessageInfo(DefaultInstance defaultInstance, String info, Object[] objects) {
    this.defaultInstance = defaultInstance;
    this.info = info;
    this.objects = objects;
    int position = 0;

    // The flags may span several characters; each one at or above 0xD800 carries 13 bits.
    int next = info.charAt(position++);
    // A first character below 0xD800 is the whole flags value.
    if (next < 0xD800) {
      flags = next;
    } else {
      int result = next & 0x1FFF;
      int shift = 13;
      while ((next = info.charAt(position++)) >= 0xD800) {
        result |= (next & 0x1FFF) << shift;
        shift += 13;
      }
      // The terminating character below 0xD800 supplies the top bits. Example: characters 0xE001
      // then 0x0002 give 1 | (2 << 13) = 16385.
      flags = result | (next << shift);
    }
  }

  @Override
  public DefaultInstance getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public boolean isProto2() {
    // Bit 0x1 set means proto2.
    return (flags & 0x1) == 0x1;
  }

  @Override
  public int getSyntax() {
    // Bit 0x1 set gives syntax 1; otherwise syntax 2.
    return ((flags & 0x1) == 0x1) ? 1 : 2;
  }
}
