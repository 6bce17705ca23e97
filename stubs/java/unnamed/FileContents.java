/*
 * Stand-in for Crashlytics' report model: one file of a files payload, its name and its contents,
 * as FileContentsJsonAdapter reads it from JSON.
 */
package unnamed;

public final class FileContents extends FilesPayloadBase.File {
    public final String filename;
    public final byte[] contents;

    public FileContents(String filename, byte[] contents, FilesPayloadAccessor accessor) {
        this.filename = filename;
        this.contents = contents;
    }
}
