/*
 * Visitor with a single visit method that returns a result of type R for any Visitable.
 */
package unnamed;

public interface ResultVisitor<R> {
  R visit(Visitable visitable);
}
