/*
 * Serves as the output side of a zip byte stream: each write hands bytes to ZipHeaderParser until
 * a local header is whole, then routes the following entry bytes. Streamed non-empty entries go to
 * a new file under outputDir, after a check that the path stays inside it; other entries pass
 * header and data to EntrySink. written and remaining track progress through the current entry
 * across write calls, and close only closes the open file stream.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Parses a zip stream's local headers in order, and writes complete
 * entries into the provided directory.
 */
public final class ZipEntryExtractor extends OutputStream {
    public final ZipHeaderParser headerParser = new ZipHeaderParser();
    public final EntrySink sink;
    public final File outputDir;
    public ZipEntryHeader currentEntry;

    /**
     * Bytes of an inline entry passed to the sink so far, starting at its header length.
     */
    public long written;
    /**
     * Data bytes of the current non-inline entry still expected.
     */
    public long remaining;

    public FileOutputStream currentStream;

    public ZipEntryExtractor(File outputDir, EntrySink sink) {
        this.outputDir = outputDir;
        this.sink = sink;
    }

    @Override
    public void write(int oneByte) throws IOException {
        write(new byte[]{(byte) oneByte});
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int len) throws IOException {
        while (len > 0) {
            // Both counters at zero means no entry is in progress, so these bytes belong to a
            // header.
            if (remaining == 0 && written == 0) {
                int bytes = headerParser.readHeader(buffer, offset, len);
                // On -1 the parser has already copied this whole chunk into its own buffer, so the
                // next write resumes where this one stopped.
                if (bytes == -1) {
                    break; // header not complete yet
                }

                offset += bytes;
                len -= bytes;

                currentEntry = headerParser.buildEntry();

                if (currentEntry.inline) {
                    remaining = 0;

                    sink.writeInline(currentEntry.data, currentEntry.data.length);
                    // Later inline bytes are placed after the header because written starts at its
                    // length.
                    written = currentEntry.data.length;

                } else if (currentEntry.isStreamed() && !currentEntry.isEmpty()) {
                    sink.startFile(currentEntry.data);

                    File outputFile = new File(outputDir, currentEntry.path);
                    // Canonical paths resolve names such as ../x, so an entry that would land
                    // outside outputDir fails before any directory or file is created.
                    if (!isWithinOutputDir(outputFile)) {
                        throw new IOException("Zip entry is outside of the output directory: " + currentEntry.path);
                    }
                    outputFile.getParentFile().mkdirs();

                    // Counts the entry's compressed size, which is the number of data bytes to
                    // copy.
                    remaining = currentEntry.size;
                    currentStream = new FileOutputStream(outputFile);

                } else {
                    sink.writeInline(currentEntry.data, currentEntry.data.length);
                    remaining = currentEntry.size;
                }
            }

            if (currentEntry.isEmpty()) {
                continue;
            }

            int n;

            if (currentEntry.inline) {
                sink.writeSegment(written, buffer, offset, len);

                written += len;
                n = len;

            } else if (currentEntry.isStreamed()) {
                // Never copies past the entry's end, so bytes of the next header stay in the chunk
                // for the next pass of the loop.
                n = (int) Math.min((long) len, remaining);
                currentStream.write(buffer, offset, n);

                remaining -= n;
                if (remaining == 0) {
                    currentStream.close();
                }

            } else {
                n = (int) Math.min((long) len, remaining);
                // The sink offset is the header length plus bytes already consumed; e.g. a 40-byte
                // header, size 100 and remaining 70 give 40 + 100 - 70 = 70.
                sink.writeSegment(currentEntry.data.length + currentEntry.size - remaining, buffer, offset, n);

                remaining -= n;
            }

            offset += n;
            len -= n;
        }
    }

    @Override
    public void close() throws IOException {
        if (currentStream != null) {
            currentStream.close();
        }
    }

    private boolean isWithinOutputDir(File file) throws IOException {
        // Adding a trailing separator keeps a sibling such as out2 from passing as inside out.
        String base = new File(outputDir, ".").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }
}
