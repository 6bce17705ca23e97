/*
 * Reads a whole file into a string through a character buffer, then closes the reader. Any
 * exception, checked or not, is rethrown without being declared.
 */
package unnamed;

import kotlin.text.Charsets;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

public class FileUtils {

    // Bit 0 of defaults selects UTF-8 instead of the given charset.
    public static String readText(File file, Charset charset, int defaults) {
        try {
            Charset readCharset = (defaults & 1) != 0 ? Charsets.UTF_8 : charset;
            FileInputStream stream = new FileInputStream(file);
            Reader reader = new InputStreamReader(stream, readCharset);
            String text;
            try {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[8192];
                // read returns -1 at end of stream, which ends the loop. Each chunk of up to 8192
                // chars is appended as it arrives.
                for (int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
                    writer.write(buffer, 0, read);
                }
                text = writer.toString();
            } catch (Throwable e) {
                // On failure the reader and the original error both go to closeAndSuppress, and
                // the original error is then rethrown.
                try {
                    throw e;
                } finally {
                    CloseableUtils.closeAndSuppress(reader, e);
                }
            }
            CloseableUtils.closeAndSuppress(reader, null);
            return text;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never runs. It only lets the method end
            // without a return.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
