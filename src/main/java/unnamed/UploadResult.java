package unnamed;

/** The storage/files answer: the stored file's id and its url. */
public final class UploadResult {
    public String id;
    public String url;

    public String first() {
        return id;
    }

    public String second() {
        return url;
    }
}
