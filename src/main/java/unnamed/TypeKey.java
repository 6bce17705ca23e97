/*
 * Two keys are equal only when their classes are equal and their flags match.
 */
package unnamed;

/**
 * Composite key made of a class and a boolean flag.
 */
public class TypeKey {

  public final Class<?> type;
  public final boolean flag;

  public TypeKey(Class<?> type, boolean flag, ConstructorMarker marker) {
    this.type = type;
    this.flag = flag;
  }

  @Override
  public boolean equals(Object other)
  {
    return (other instanceof TypeKey)
        && (((TypeKey)other).type.equals(type)
        && (((TypeKey)other).flag == flag));
  }

  @Override
  public int hashCode() {
    // The hash mixes the class hash with constants, then XORs in the Boolean hash, so it agrees
    // with equals on both fields.
    return ((type.hashCode() ^ 0xF4243) * 1000003) ^ Boolean.valueOf(flag).hashCode();
  }
}
