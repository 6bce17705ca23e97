/*
 * Stand-in for Crashlytics' report model: a payload of files (a crash's attached files) with the
 * organisation id, as FilesPayload implements it; only what the copies call.
 */
package unnamed;

public abstract class FilesPayloadBase {
    public abstract ReadOnlyListWrapper<File> getFiles();

    public abstract String getOrgId();

    /** One file of the payload; FileContents holds its name and bytes. */
    public abstract static class File {
    }
}
