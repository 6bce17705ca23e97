/*
 * Creates a ResultMatcher for results of type R from a DataSource and a boolean flag.
 */
package unnamed;

public interface ResultFactory<R> {
  ResultMatcher<R> create(DataSource dataSource, boolean flag);
}
