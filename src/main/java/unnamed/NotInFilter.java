/*
 * Keys extracted from the filter value are collected once, in the constructor. A document matches
 * only when its key is absent from that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Represents a Filter Item which performs a NOT_IN filter. */
public class NotInFilter extends FieldFilter {
    public final List<TaskFilter> excludedItems = new ArrayList<>();

    public NotInFilter(FieldPath field, DataStream filter) {
        super(field, FilterOperator.NOT_IN, filter);
        excludedItems.addAll(KeyFilterUtil.extractKeys(FilterOperator.NOT_IN, filter));
    }

    @Override
    public boolean matches(Document document) {
        return !excludedItems.contains(document.key);
    }
}
