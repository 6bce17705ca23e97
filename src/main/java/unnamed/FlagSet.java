/*
 * Stores up to ten indexed slots, each with an int value and two flag bits, plus a mask of which
 * slots have been put.
 */
package unnamed;

public final class FlagSet {
  public int setMask;
  public int flagBits;
  public int flagBits2;
  public final int[] slotValues = new int[10];

  /**
   * Java masks an int shift count to five bits, so isSet(35) tests the same bit as isSet(3).
   */
  public boolean isSet(int bitIndex) {
    return (setMask & (1 << bitIndex)) != 0;
  }

  /**
   * Indexes of 10 or more are ignored and return this unchanged; put(3, 2, 7) adds 8 to setMask,
   * clears bit 3 of flagBits, sets bit 3 of flagBits2 and stores 7 in slot 3.
   */
  public FlagSet put(int bitIndex, int setFlags, int value) {
    if (bitIndex >= this.slotValues.length) {
      return this;
    } else {
      int bit = 1 << bitIndex;
      this.setMask |= bit;
      if ((setFlags & 1) != 0) {
        this.flagBits |= bit;
      } else {
        this.flagBits &= ~bit;
      }

      if ((setFlags & 2) != 0) {
        this.flagBits2 |= bit;
      } else {
        this.flagBits2 &= ~bit;
      }

      this.slotValues[bitIndex] = value;
      return this;
    }
  }
}
