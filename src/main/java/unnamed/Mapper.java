package unnamed;

/**
 * Single-method conversion contract; input and output types are left to each implementation.
 */
public interface Mapper {
  Object map(Object input);
}
