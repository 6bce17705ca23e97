package unnamed;

public final class FileIdHolder {
    /**
     * Serialized under the key file_id; the value is stored as given.
     */
    @JsonName("file_id")
    private final String fileId;

    public FileIdHolder(String fileId) {
        this.fileId = fileId;
    }
}
