package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Immutable key-value map from inspectable tokens to values. Keys are compared by identity.
 *
 */
public final class KeyValueMap {
  /** Returns a new instance builder. */
  public static Builder builder() {
    // Starts from EMPTY, so build() with no put returns EMPTY itself.
    return new Builder(EMPTY);
  }

  /** Instances builder. */
  public static final class Builder {
    public KeyValueMap base;
    public Map<Key<?>, Object> pending;

    public Builder(KeyValueMap base) {
      this.base = base;
    }

    /** Returns a new instance from this builder. */
    public KeyValueMap build() {
      // Values put on the builder win over base values for the same key; base entries are copied
      // only where the key is absent.
      if (pending != null) {
        for (Map.Entry<Key<?>, Object> entry : base.entries.entrySet()) {
          if (!pending.containsKey(entry.getKey())) {
            pending.put(entry.getKey(), entry.getValue());
          }
        }
        // The pending map becomes the new instance's storage. Clearing it makes a later put start
        // a fresh map instead of changing the built one.
        base = new KeyValueMap(pending);
        pending = null;
      }
      return base;
    }

    /** Sets {@code value} for the specified {@code key}, returns this for chaining. */
    public <T> Builder put(Key<T> key, T value) {
      // The map is created lazily. Identity keys mean two Keys with equal names are still
      // distinct.
      if (pending == null) {
        pending = new IdentityHashMap<>(1);
      }
      pending.put(key, value);
      return this;
    }
  }

  /** Typed key in the key-value map, identified by its name. */
  public static final class Key<T> {
    public final String name;

    /** Constructs a key with specified {@code name}. */
    public Key(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  /** Returns a builder seeded with the current entries. */
  public Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || KeyValueMap.class != obj.getClass()) {
      return false;
    }
    KeyValueMap other = (KeyValueMap) obj;
    if (entries.size() != other.entries.size()) {
      return false;
    }
    for (Map.Entry<Key<?>, Object> entry : entries.entrySet()) {
      if (!other.entries.containsKey(entry.getKey())) {
        return false;
      }
      if (!Equality.areEqual(entry.getValue(), other.entries.get(entry.getKey()))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 0;
    for (Map.Entry<Key<?>, Object> entry : entries.entrySet()) {
      // Per-entry hashes are summed, so the result does not depend on iteration order.
      hash += Arrays.hashCode(new Object[] {entry.getKey(), entry.getValue()});
    }
    return hash;
  }

  @Override
  public String toString() {
    return entries.toString();
  }

  public static final KeyValueMap EMPTY = new KeyValueMap(Collections.<Key<?>, Object>emptyMap());

  public final Map<Key<?>, Object> entries;

  public KeyValueMap(Map<Key<?>, Object> entries) {
    this.entries = entries;
  }
}
