package unnamed;

public final class NullOrganization extends Report.Details.Info.Organization {
  // The organization id is always null here, so comparing or hashing it fails.
  @Override
  public boolean equals(Object o) {
    // Only identity makes equals return true; any other Organization reaches the throw.
    if (o == this) return true;
    if (!(o instanceof Report.Details.Info.Organization)) return false;
    ((Report.Details.Info.Organization) o).getClsId();
    throw new NullPointerException();
  }

  @Override
  public int hashCode() {
    throw new NullPointerException();
  }

  @Override public String getClsId() {
    return null;
  }

  /**
   * Like getClsId, toString never throws, unlike equals and hashCode.
   */
  @Override public String toString() {
    return "Organization{clsId=null}";
  }

}
