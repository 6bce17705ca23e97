package unnamed;

import java.util.Comparator;

/**
 * Sorts by each item's a() key in ascending order. Items that are not ly2.b fail the cast.
 */
public final class AttributeKeyComparator implements Comparator {
   public static final AttributeKeyComparator INSTANCE = new AttributeKeyComparator();

   @Override
   public int compare(Object first, Object second) {
      ly2.b firstAttribute = (ly2.b)first;
      ly2.b secondAttribute = (ly2.b)second;
      return firstAttribute.a().compareTo(secondAttribute.a());
   }
}
