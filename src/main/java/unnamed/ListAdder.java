package unnamed;

import java.util.List;

/**
 * Adds the item to the list and gives the list back.
 */
public final class ListAdder extends Lambda implements Function2 {
    public static final ListAdder INSTANCE = new ListAdder();

    public ListAdder() {
        super(2);
    }

    @Override
    public Object invoke(Object list, Object item) {
        ((List) list).add(item);
        return list;
    }
}
