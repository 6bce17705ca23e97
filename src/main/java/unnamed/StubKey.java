/*
 * Options marker whose equals and hashCode both throw NullPointerException, so it cannot be
 * compared or used as a hash key.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class StubKey implements Api.ApiOptions {
  @Override
  public final boolean equals(Object other) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
