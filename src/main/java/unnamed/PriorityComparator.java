package unnamed;

import java.util.Comparator;

/**
 * Orders name resolver providers by ascending priority. Both arguments must be
 * NameResolverProvider, otherwise a ClassCastException is thrown, and null throws a
 * NullPointerException.
 */
public class PriorityComparator implements Comparator {

  public PriorityComparator(NameResolverRegistry registry) {
  }

  /**
   * Compares its two arguments for order.  Returns a negative integer,
   * zero, or a positive integer as the first argument is less than, equal
   * to, or greater than the second.<p>
   *
   * In the foregoing description, the notation
   * <tt>sgn(</tt><i>expression</i><tt>)</tt> designates the mathematical
   * <i>signum</i> function, which is defined to return one of <tt>-1</tt>,
   * <tt>0</tt>, or <tt>1</tt> according to whether the value of
   * <i>expression</i> is negative, zero or positive.<p>
   * <p>
   * The implementor must ensure that <tt>sgn(compare(x, y)) ==
   * -sgn(compare(y, x))</tt> for all <tt>x</tt> and <tt>y</tt>.  (This
   * implies that <tt>compare(x, y)</tt> must throw an exception if and only
   * if <tt>compare(y, x)</tt> throws an exception.)<p>
   * <p>
   * The implementor must also ensure that the relation is transitive:
   * <tt>((compare(x, y)&gt;0) &amp;&amp; (compare(y, z)&gt;0))</tt> implies
   * <tt>compare(x, z)&gt;0</tt>.<p>
   * <p>
   * Finally, the implementor must ensure that <tt>compare(x, y)==0</tt>
   * implies that <tt>sgn(compare(x, z))==sgn(compare(y, z))</tt> for all
   * <tt>z</tt>.<p>
   * <p>
   * It is generally the case, but <i>not</i> strictly required that
   * <tt>(compare(x, y)==0) == (x.equals(y))</tt>.  Generally speaking,
   * any comparator that violates this condition should clearly indicate
   * this fact.  The recommended language is "Note: this comparator
   * imposes orderings that are inconsistent with equals."
   *
   * @param o1 the first object to be compared.
   * @param o2 the second object to be compared.
   * @return a negative integer, zero, or a positive integer as the
   * first argument is less than, equal to, or greater than the
   * second.
   * @throws ClassCastException if the arguments' types prevent them from
   *                            being compared by this comparator.
   */
  @Override
  public int compare(Object o1, Object o2) {
    NameResolverProvider p1 = (NameResolverProvider) o1;
    NameResolverProvider p2 = (NameResolverProvider) o2;
    // The result is the int difference of the priorities. For example, priorities 5 and 3 give 2,
    // so the lower priority sorts first. The ordering holds only while the difference fits in an
    // int.
    return p1.priority() - p2.priority();
  }
}
