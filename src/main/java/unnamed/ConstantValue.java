package unnamed;
import kotlin.Lazy;

import java.io.Serializable;

/**
 * A Lazy whose value is given at once and never changes. toString shows the value, or "null" when
 * it is null.
 */
public final class ConstantValue<T> implements Lazy<T>, Serializable {
  public final T value;

  public ConstantValue(T value) {
    this.value = value;
  }

  @Override
  public T getValue() {
    return this.value;
  }

  @Override
  public boolean isInitialized() {
    return true;
  }

  @Override
  public String toString() {
    return String.valueOf(this.value);
  }
}
