/*
 * Mutable holder for two values with no equals or hashCode of its own.
 */
package unnamed;

public class Pair<T, R> {
  public T first;
  public R second;

  public Pair(T first, R second) {
    this.first = first;
    this.second = second;
  }
}
