package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.CustomAttribute;
import java.util.Comparator;

/**
 * Sorts by each item's getKey() key in ascending order. Items that are not CustomAttribute fail the cast.
 */
public final class AttributeKeyComparator implements Comparator {
   public static final AttributeKeyComparator INSTANCE = new AttributeKeyComparator();

   @Override
   public int compare(Object first, Object second) {
      CustomAttribute firstAttribute = (CustomAttribute)first;
      CustomAttribute secondAttribute = (CustomAttribute)second;
      return firstAttribute.getKey().compareTo(secondAttribute.getKey());
   }
}
