package unnamed;

/** Type token of the storage/files answer. */
public final class UploadResultType extends ItemListBase<UploadResult> {
}
