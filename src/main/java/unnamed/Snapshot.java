/*
 * AutoValue value type for a snapshot; AutoValue rejects null for each object property, version
 * included, since none is marked nullable.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Snapshot {

  public abstract Integer getVersion();

  public abstract long getCreatedAt();

  public abstract long getUpdatedAt();

  public abstract NetworkConnectionInfo getSource();

  public abstract byte[] getPayload();

  public abstract String getName();

  public abstract long getSize();

  @AutoValue.Builder public abstract static class Builder {

  }

}
