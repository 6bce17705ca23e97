/*
 * Immutable value that pairs a platform with Android client info and compares by value against any
 * ClientInfo2.
 */
package unnamed;

public final class ClientInfoValue extends ClientInfo2 {
  public final Platform clientType;
  public final AndroidClientInfo androidClientInfo;

  ClientInfoValue(Platform clientType, AndroidClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public AndroidClientInfo getProvider() {
    return androidClientInfo;
  }

  @Override
  public Platform getPlatform() {
    return clientType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality reads the other object through its getters. Any ClientInfo2 with an equal platform
    // and provider counts as equal, and a null field matches only null.
    if (o instanceof ClientInfo2) {
      ClientInfo2 that = (ClientInfo2) o;
      return ((this.clientType == null)
          ? (that.getPlatform() == null)
          : this.clientType.equals(that.getPlatform()))
          && ((this.androidClientInfo == null)
          ? (that.getProvider() == null)
          : this.androidClientInfo.equals(that.getProvider()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with multiplier 1000003 and XOR, with null counting as 0. With both
    // fields null the result is 1000003 times 1000003, wrapped to int.
    int h = 1;
    h *= 1000003;
    h ^= (clientType == null) ? 0 : clientType.hashCode();
    h *= 1000003;
    h ^= (androidClientInfo == null) ? 0 : androidClientInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return StringBuilders.of("ClientInfo{clientType=").append(clientType)
        .append(", androidClientInfo=").append(androidClientInfo).append("}")
        .toString();
  }

}
