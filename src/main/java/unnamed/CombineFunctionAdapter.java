package unnamed;

/**
 * Calls a four-argument function with the four latest values of a CombineLatestSource, in the
 * order of its source list.
 */
public final class CombineFunctionAdapter<R> implements Function1<Object[], R> {
    public final kotlin.jvm.functions.Function4 function;

    public CombineFunctionAdapter(kotlin.jvm.functions.Function4 function) {
        this.function = function;
    }

    @Override
    public Object invoke(Object values) {
        Object[] latest = (Object[]) values;
        if (latest.length != 4) {
            throw new IllegalArgumentException("Array of size 4 expected but got " + latest.length);
        }
        return function.invoke(latest[0], latest[1], latest[2], latest[3]);
    }
}
