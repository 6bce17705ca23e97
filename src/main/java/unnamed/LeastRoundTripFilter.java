package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Returns the entry that sorts first under LongArraySumComparator. This sorts the caller's list in
 * place, and an empty list throws.
 */
public final class LeastRoundTripFilter extends LambdaBase implements Function1<List<? extends long[]>, long[]> {

    public static final LeastRoundTripFilter INSTANCE = new LeastRoundTripFilter();

    @Override
    public Object invoke(Object o) {
        List list = (List) o;

        Collections.sort(list, LongArraySumComparator.INSTANCE);
        String tag = TimeSyncLog.TAG;
        StringBuilder b = new StringBuilder("---- filterLeastRoundTrip: ");

        b.append(list);
        return (long[])list.get(0);
    }

    public LeastRoundTripFilter() {
        super(1);
    }
}
