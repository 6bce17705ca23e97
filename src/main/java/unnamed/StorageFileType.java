package unnamed;

/** The kind of file sent to storage/files; its name travels as the type query parameter. */
public enum StorageFileType {
    AVATAR
}
