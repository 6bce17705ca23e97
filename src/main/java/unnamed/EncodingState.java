/*
 * Immutable node in an Aztec-style encoding search. Every operation returns a new state and chains
 * ChunkWriter nodes onto element, so candidate paths share their common prefix while bits adds up
 * each path's cost. Pending bytes grow one at a time and are later closed into a ByteRunChunk.
 * Mode changes cost the widths held in AztecHighLevelEncoder's tables, and fitsWithin compares two
 * candidates by cost.
 */
package unnamed;

/** Encoder state: the chunks written so far, the current mode, the pending byte-run length and the total bit count. */
public final class EncodingState {
    public final ChunkWriter element;
    public final int type;
    public final int bytes;
    public final int bits;
    public EncodingState(ChunkWriter element, int type, int bytes, int bits) {
        this.element = element;
        this.type = type;
        this.bytes = bytes;
        this.bits = bits;
    }

    public EncodingState advance(int index) {
        ChunkWriter result = this.element;
        var table = this.type;
        var bits = this.bits;

        // Modes 4 and 2 first leave through emptyTable[mode][0] and then continue in mode 0.
        if (table == 4 || table == 2) {
            // table entries hold the bit count in the high 16 bits and the code in the low 16 bits
            var combined = AztecHighLevelEncoder.emptyTable[table][0];
            var arg = combined >> 16;
            result = new EmptyChunkWriter(result, combined & 0xffff, arg);
            bits += arg;
            table = 0;
        }

        var bytes = this.bytes;
        int argumentSize;
        // The 1st and 32nd bytes cost 18 bits, the 63rd costs 9, and any other costs 8; for
        // example, bytes 5 adds 8.
        if (bytes == 0 || bytes == 31) {
            argumentSize = 18;
        }
        else if (bytes == 62) {
            argumentSize = 9;
        }
        else {
            argumentSize = 8;
        }

        var next = new EncodingState(result, table, bytes + 1, bits + argumentSize);
        // A run is closed at 2078 bytes; for example, index 2077 gives padding 2078 and a chunk
        // from 0 of length 2078.
        if (next.bytes == 2078) {
            next = next.withPadding(index + 1);
        }

        return next;
    }

    public EncodingState withPadding(int padding) {
        if (this.bytes == 0)
            return this;

        // Mode and bits are kept because advance already counted the run; padding 10 with 3
        // pending bytes passes 7 and 3.
        return new EncodingState(new ByteRunChunk(this.element,padding - this.bytes,this.bytes), /* mode */this.type, 0, /* bits */this.bits);
    }

    public boolean fitsWithin(EncodingState b) {
        int newModeBitCount = this.bits
                + (AztecHighLevelEncoder.emptyTable[this.type][b.type] >> 16);
        // Ten more bits are charged when b holds a pending run that this state lacks or exceeds.
        if (b.bytes > 0 && (this.bytes == 0 || this.bytes > b.bytes)) {
            newModeBitCount += 10;
        }
        return newModeBitCount <= b.bits;
    }

    public EncodingState addHop(int newMode,int code) {
        var result = this.element;
        var table = this.type;
        var bits = this.bits;

        if (newMode != table) {
            var value = AztecHighLevelEncoder.emptyTable[table][newMode];
            var argSize = value >> 16;
            var prefix = value & 0xffff;

            result = new EmptyChunkWriter(result, prefix, argSize);
            bits += argSize;
        }
        // Codes in mode 2 are 4 bits wide, and codes in other modes are 5.
        var argSize = newMode != 2 ? 5 : 4;

        result = new EmptyChunkWriter(result, code, argSize);
        return new EncodingState(result, /* newMode */ newMode, 0, bits + argSize);
    }

    public EncodingState withJump(int argSize,int code) {
        var result = this.element;
        var table = this.type;
        var bits = this.bits;

        // The shift width follows the current mode, and the state's mode is unchanged after the
        // shift.
        var shiftSize = (table == 2 ? 4 : 5);
        var size2 = AztecHighLevelEncoder.shiftTables[table][argSize];
        result = new EmptyChunkWriter(result, size2, shiftSize);
        bits += shiftSize;

        result = new EmptyChunkWriter(result, code, 5);
        bits += 5;
        return new EncodingState(result, this.type, 0, bits);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", AztecHighLevelEncoder.modeNames[this.type], this.bits, this.bytes);
    }

    public static final EncodingState EMPTY = new EncodingState(ChunkWriter.EMPTY, 0, /* bytes */ 0, /* bits */ 0);
}
