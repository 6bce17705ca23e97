/*
 * Orders files by the first FileNames.PREFIX_LENGTH characters of their names, compared
 * lexicographically. Files sharing that prefix compare as equal, and a name shorter than the
 * prefix makes substring throw StringIndexOutOfBoundsException.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class FileNamePrefixComparator implements Comparator {
    public static final FileNamePrefixComparator INSTANCE = new FileNamePrefixComparator();

    @Override
    public int compare(Object o1, Object o2) {
        File f1 = (File) o1;
        File f2 = (File) o2;
        return f1.getName().substring(0, FileNames.PREFIX_LENGTH)
                .compareTo(f2.getName().substring(0, FileNames.PREFIX_LENGTH));
    }
}
