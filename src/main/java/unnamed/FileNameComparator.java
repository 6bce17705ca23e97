/*
 * Orders File objects by name in reverse String.compareTo order, so b.log sorts before a.log. Both
 * arguments must be Files, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public int compare(Object obj1, Object obj2) {
        File left = (File) obj1;
        File right = (File) obj2;
        Charset charset = TextCharsets.DEFAULT_CHARSET;

        // Sorts by file name in descending order
        return right.getName().compareTo(left.getName());
    }
}
