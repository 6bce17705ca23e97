/*
 * Wraps one loaded list of orders as a ListPage with 10, the same number PagingViewModel passes to
 * its fetch calls.
 */
package unnamed;

import java.util.List;

public final class PagingMapper extends LambdaBase implements Func1<List<? extends BaseOrder>, ListPage<BaseOrder>> {

    public static final PagingMapper INSTANCE;

    static {
        INSTANCE = new PagingMapper();
    }

    public PagingMapper() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        return new ListPage<>(list, 10);
    }
}
