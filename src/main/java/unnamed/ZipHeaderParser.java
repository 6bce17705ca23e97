/*
 * Collects a zip local file header from chunks that may split it anywhere, copying bytes into an
 * internal buffer. readHeader first gathers the 30 fixed bytes and decodes signature, method,
 * compressed size and the name and extra lengths, then gathers the full header. buildEntry
 * snapshots the fields and, once the header is whole, calls reset for the next one. readHeader
 * must be called until it stops returning -1 before buildEntry.
 */
package unnamed;

import java.util.Arrays;

/**
 * Parses the local file headers of a zip stream.
 */
public final class ZipHeaderParser {

    /**
     * Grows by doubling for longer headers; reset leaves its capacity as it is.
     */
    public byte[] buffer = new byte[4096];

    // Fields of the current local file header
    public long signature;
    public int nameLength;
    public long compressedSize;
    public int compressionMethod;

    /**
     * Header bytes copied so far, kept across calls.
     */
    public int filled;
    /**
     * Starts at the 30 fixed bytes and becomes the full length once they are decoded.
     */
    public int headerLength;

    public boolean unsupported;

    // Derived properties
    public String fileName;

    public ZipHeaderParser() {
        reset();
    }

    public int readHeader(byte[] chunk, int offset, int length) {
        // Counts how much of this chunk is used, so the second fill starts right after the first.
        int bytes = 0;
        int tmp;

        tmp = fillBuffer(30, chunk, offset, length);
        if (tmp == -1) {
            return -1;
        } else {
            bytes += tmp;
        }

        if (signature == -1) {
            // No header fields have been read yet.
            signature = Preconditions.readUint32(buffer, 0);

            if (signature != 0x04034b50) {
                // Not a local file header.
                unsupported = true;
            } else {
                unsupported = false;
                // Offsets follow the local header layout: method at 8, compressed size at 18, name
                // length at 26 and extra length at 28.
                compressedSize = Preconditions.readUint32(buffer, 18);
                compressionMethod = Preconditions.readUint16(buffer, 8);
                nameLength = Preconditions.readUint16(buffer, 26);

                // e.g. a 10-byte name and 4 extra bytes give 30 + 10 + 4 = 44.
                headerLength = 30 + nameLength + Preconditions.readUint16(buffer, 28);

                if (buffer.length < headerLength) {
                    int newCapacity = buffer.length;
                    do {
                        // e.g. capacity 4096 for a 9000-byte header doubles to 8192, then 16384.
                        newCapacity += newCapacity;
                    }
                    while (newCapacity < headerLength);
                    buffer = Arrays.copyOf(buffer, newCapacity);
                }
            }
        }

        // For a bad signature headerLength stays 30, so this fill adds nothing.
        tmp = fillBuffer(headerLength, chunk, offset + bytes, length - bytes);
        if (tmp == -1) {
            return -1;
        } else {
            bytes += tmp;
        }

        if (!unsupported && fileName == null) {
            // Decoded with the platform default charset, and only once per header.
            fileName = new String(buffer, 30, nameLength);
        }

        return bytes;
    }

    public ZipEntryHeader buildEntry() {
        if (filled < headerLength) {
            return new ZipEntryHeader(
                    fileName,
                    compressedSize,
                    compressionMethod,
                    true,
                    unsupported,
                    Arrays.copyOf(buffer, filled));
        } else {
            ZipEntryHeader header = new ZipEntryHeader(
                    fileName,
                    compressedSize,
                    compressionMethod,
                    false,
                    unsupported,
                    Arrays.copyOf(buffer, headerLength));

            reset();
            return header;
        }
    }

    public void reset() {
        signature = -1;
        compressedSize = -1;
        compressionMethod = -1;
        nameLength = -1;
        filled = 0;
        headerLength = 30;
        fileName = null;
        unsupported = false;
    }

    /**
     * Copies at most what is missing up to minimumCapacity. It returns -1 if the whole chunk still
     * falls short, the count copied once full, or 0 if already full; e.g. filled 20, minimum 30
     * and length 15 copy 10 and return 10.
     */
    public int fillBuffer(int minimumCapacity, byte[] chunk, int offset, int length) {
        if (filled < minimumCapacity) {
            final int toFill = Math.min(length, minimumCapacity - filled);
            System.arraycopy(chunk, offset, buffer, filled, toFill);

            filled += toFill;
            if (filled < minimumCapacity) {
                // Not enough data yet, bail.
                return -1;
            }

            return toFill;
        }

        return 0;
    }
}
