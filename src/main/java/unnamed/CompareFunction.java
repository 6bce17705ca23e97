package unnamed;

/**
 * The function that FunctionComparator compares with (a Kotlin lambda singleton): the natural
 * order of two Comparable values, nulls first (Kotlin's compareValues).
 */
public final class CompareFunction extends LambdaBase<Object> implements Function2<Object, Object, Object> {
    public static final CompareFunction INSTANCE = new CompareFunction();

    public CompareFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object a, Object b) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) a, (Comparable) b);
    }
}
