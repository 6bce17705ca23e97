/*
 * Adapts a two-argument function to take one List, calling it with elements 0 and 1. Any later
 * elements are ignored.
 */
package unnamed;

import java.util.List;

public final class PairInvoker extends Lambda implements Function1 {
    public final Function2 function;

    @Override
    public Object invoke(Object o) {
        List list = (List) o;
        return this.function.invoke(list.get(0), list.get(1));
    }

    public PairInvoker(Function2 function) {
        super(1);
        this.function = function;
    }
}
