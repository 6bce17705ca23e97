/*
 * Kotlin function reference to the AttributesChanged constructor. invoke wraps an attribute set in
 * a new event, and the single shared INSTANCE can be passed wherever a one-argument function is
 * expected.
 */
package unnamed;

import java.util.Set;

public final class FilterStateFactory extends FunctionReferenceImpl
    implements Function1<Set<? extends Attribute>, OrderViewModel.OrderEvent.AttributesChanged> {

  public static final FilterStateFactory INSTANCE = new FilterStateFactory();

  public FilterStateFactory() {
    super(1, OrderViewModel.OrderEvent.AttributesChanged.class, "<init>", "<init>(Ljava/util/Set;)V", 0);
  }

  public final OrderViewModel.OrderEvent.AttributesChanged invoke(Set<? extends Attribute> attributeSet) {
    return new OrderViewModel.OrderEvent.AttributesChanged(attributeSet);
  }
}
