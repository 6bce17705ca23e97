package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class NullOrganization extends CrashlyticsReport.Session.Application.Organization {
  // The organization id is always null here, so comparing or hashing it fails.
  @Override
  public boolean equals(Object o) {
    // Only identity makes equals return true; any other Organization reaches the throw.
    if (o == this) return true;
    if (!(o instanceof CrashlyticsReport.Session.Application.Organization)) return false;
    ((CrashlyticsReport.Session.Application.Organization) o).getClsId();
    throw new NullPointerException();
  }

  @Override
  public int hashCode() {
    throw new NullPointerException();
  }

  @Override public String getClsId() {
    return null;
  }

  /** The served report model's builder; its id stays unset, as here. */
  @Override protected CrashlyticsReport.Session.Application.Organization.Builder toBuilder() {
    return CrashlyticsReport.Session.Application.Organization.builder();
  }

  /**
   * Like getClsId, toString never throws, unlike equals and hashCode.
   */
  @Override public String toString() {
    return "Organization{clsId=null}";
  }

}
