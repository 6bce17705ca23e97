package unnamed;

import java.io.IOException;

/** Receives what ZipEntryExtractor reads: raw header bytes, the start of a file, data segments. */
public interface EntrySink {
    void writeInline(byte[] data, int length) throws IOException;

    void startFile(byte[] header) throws IOException;

    void writeSegment(long position, byte[] buffer, int offset, int length) throws IOException;
}
