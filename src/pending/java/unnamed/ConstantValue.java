package unnamed;

import java.io.Serializable;

/**
 * Observable whose value never changes. toString shows the value, or "null" when it is null.
 */
public final class ConstantValue<T> implements Observable<T>, Serializable {
  public final T value;

  public ConstantValue(T value) {
    this.value = value;
  }

  @Override
  public T getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    return String.valueOf(this.value);
  }
}
