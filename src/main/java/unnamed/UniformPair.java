package unnamed;

/**
 * Mutable holder for two values of the same type.
 */
public class UniformPair<T> {

  public T obj1;
  public T obj2;
}
