/*
 * Static tables for a high-level Aztec encoder that chooses between five character modes: latch
 * costs, per-mode character codes and shift codes, each indexed by mode in the order of modeNames.
 * All tables are filled once in static blocks. dropContained prunes a set of encoding states so
 * that no kept state has another kept state fitting within it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

public final class AztecHighLevelEncoder {

  public static final String[] modeNames =
    new String[] {
      "UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"
    };

  /**
   * Latch codes from one mode to another: the bit count in the high 16 bits, the codes in the low.
   */
  public static final int[][] emptyTable =
    new int[][] {
      {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
      {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
      {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29, (14 << 16) + (14 << 10) + (29 << 5) + 30},
      {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
      {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30, (10 << 16) + (31 << 5) + 29, 0},
    };


  /**
   * Character code tables, one row per mode in the order of modeNames.
   */
  public static final int[][] charTables =
    new int[5][256];

  static {
    // Row 0 is UPPER. Space gets 1 and 'A'..'Z' get 2..27. Entries that are never set stay 0.
    charTables[0][' '] = 1;
    for (int c = 'A'; c <= 'Z'; c++) {
      charTables[0][c] = c - 'A' + 2;
    }
    charTables[1][' '] = 1;
    for (int c = 'a'; c <= 'z'; c++) {
      charTables[1][c] = c - 'a' + 2;
    }
    charTables[2][' '] = 1;
    // In DIGIT, '0' is 2 and '9' is 11, so comma and period take the next codes, 12 and 13.
    for (int c = '0'; c <= '9'; c++) {
      charTables[2][c] = c - '0' + 2;
    }
    charTables[2][','] = 12;
    charTables[2]['.'] = 13;

    // A character's MIXED code is its index in this array, so '@' at index 20 gets 20. All 28
    // entries are written.
    int[] mixedTable =
      new int[] {
        '\0', ' ', '\1', '\2', '\3', '\4', '\5', '\6', '\7', '\b', '\t', '\n', '\13', '\f', '\r',
        '\33', '\34', '\35', '\36', '\37', '@', '\\', '^', '_', '`', '|', '~', '\177'
      };
    for (int i = 0; i < 28; i++) {
      charTables[3][mixedTable[i]] = i;
    }

    int[] punctTable =
      new int[] {
        '\0', '\r', '\0', '\0', '\0', '\0', '!', '\'', '#', '$', '%', '&', '\'', '(', ')', '*',
        '+', ',', '-', '.', '/', ':', ';', '<', '=', '>', '?', '[', ']', '{', '}'
      };
    for (int i = 0; i < 31; i++) {
      // Indices that hold '\0' are skipped and leave nothing assigned. '\r' at index 1 gets code
      // 1.
      if (punctTable[i] > 0) {
        charTables[4][punctTable[i]] = i;
      }
    }
  }

  /**
   * Shift codes from one mode to another; -1 where there is no shift.
   */
  public static final int[][] shiftTables = new int[6][6];

  static {
    // Fill every entry first, so that only the pairs set below have a shift. For example, LOWER to
    // UPPER uses code 28, DIGIT to UPPER uses code 15, and shifting to PUNCT uses code 0.
    for (int[] table : shiftTables) {
      Arrays.fill(table, -1);
    }

    shiftTables[0][4] = 0;

    shiftTables[1][4] = 0;
    shiftTables[1][0] = 28;

    shiftTables[3][4] = 0;

    shiftTables[2][4] = 0;
    shiftTables[2][0] = 15;
  }

  public final byte[] data;

  public AztecHighLevelEncoder(byte[] data) {
    this.data = data;
  }

  /**
   * Each incoming state is dropped if a kept state fits within it. Otherwise, kept states that fit
   * within it are removed and it is appended. The order of the input matters: of two states that
   * each fit within the other, the first one seen stays.
   */
  public static Collection<EncodingState> dropContained(Iterable<EncodingState> states) {
    var containsState = new LinkedList<EncodingState>();
    states:
    for (EncodingState state : states) {
      for (var j = containsState.iterator(); j.hasNext(); ) {
        EncodingState test = j.next();

        if (test.fitsWithin(state)) {
          // Any kept states already removed while checking this state stay removed, even though
          // this state is not added.
          continue states;
        } else if (state.fitsWithin(test)) {
          j.remove();
        }
      }

      containsState.add(state);
    }
    return containsState;
  }


}
