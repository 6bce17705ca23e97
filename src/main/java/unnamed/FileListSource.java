/*
 * Supplies files as a ResultCallback7 of Pair3 values, each pairing an Integer with a File.
 */
package unnamed;

import java.io.File;

public interface FileListSource {

    ResultCallback7<Pair3<Integer, ? extends File>> getFiles();
}
