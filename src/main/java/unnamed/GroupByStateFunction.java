/*
 * Groups search order states by their visibility into a LinkedHashMap. Groups appear in the order
 * their first member was seen, and items keep their input order within each group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GroupByStateFunction extends LambdaBase implements Function1<List<? extends SearchOrderState>, Map<SearchOrderState.Visibility, ? extends List<? extends SearchOrderState>>> {

  public static final GroupByStateFunction INSTANCE = new GroupByStateFunction();

  public GroupByStateFunction() {
    super(1);
  }

  @Override
  public Object invoke(Object obj) {
    Iterable incoming = (List) obj;
    LinkedHashMap groupedMap = new LinkedHashMap();
    // Example: states A(V1), B(V2), C(V1) give {V1=[A, C], V2=[B]}, and an empty list gives an
    // empty map.
    for (Object item : incoming) {
      SearchOrderState.Visibility group = ((SearchOrderState) item).visibility;
      Object existingList = groupedMap.get(group);
      if (existingList == null) {
        existingList = new ArrayList();
        groupedMap.put(group, existingList);
      }
      ((List) existingList).add(item);
    }

    return groupedMap;
  }
}
