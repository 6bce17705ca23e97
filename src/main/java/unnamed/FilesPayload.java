/*
 * Immutable payload of a file list and an orgId that may be null, with value equality, hashing and
 * string form over both.
 */
package unnamed;

public final class FilesPayload extends FilesPayloadBase {
  public final ReadOnlyListWrapper<FilesPayloadBase.File> files;
  public final String orgId;

  /**
   * files must be non-null because equals and hashCode call its methods; the accessor argument is
   * not kept.
   */
  public FilesPayload(ReadOnlyListWrapper files, String orgId, FilesPayloadAccessor accessor) {
    this.files = files;
    this.orgId = orgId;
  }

  @Override
  public ReadOnlyListWrapper<FilesPayloadBase.File> getFiles() {
    return this.files;
  }

  @Override
  public String getOrgId() {
    return this.orgId;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (other instanceof FilesPayloadBase) {
      FilesPayloadBase payload = (FilesPayloadBase) other;
      if (this.files.equals(payload.getFiles())) {
        String orgId1 = this.orgId;
        String orgId2 = payload.getOrgId();
        // A null orgId matches only another null orgId.
        if (orgId1 == null) {
          return orgId2 == null;
        }
        return orgId1.equals(orgId2);
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = this.files.hashCode() ^ 1000003;
    String orgId = this.orgId;
    // A null orgId adds 0 to the hash, which keeps hashCode consistent with the null-matches-null
    // rule in equals.
    return hash * 1000003 ^ (orgId == null ? 0 : orgId.hashCode());
  }

  @Override
  public String toString() {
    StringBuilder builder = TextUtils2.newBuilder("FilesPayload{files=").append(this.files);
    return TextUtils2.appendTwo(builder.append(", orgId="), this.orgId, "}");
  }
}
