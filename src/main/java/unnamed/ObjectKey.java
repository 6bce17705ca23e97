package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

/** A simple key that uses the .equals() and .hashcode() methods of the object id to determine if a key is unique. */
public final class ObjectKey implements ImageTransform {
  public final Object object;

  public ObjectKey(Object object) {
    this.object =
        Objects.requireNonNull(object, "Argument must not be null");
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return StringBuilderUtils.newBuilder("ObjectKey{object=").append(object).append('}').toString();
  }
}
