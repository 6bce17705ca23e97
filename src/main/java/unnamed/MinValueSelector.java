/*
 * Picks the News with the latest createdAt from a list in a single pass, or returns null for an
 * empty list. OrdersPresenter maps the news response through it to choose which item to open.
 */
package unnamed;
import org.threeten.bp.Instant;

import java.util.Iterator;
import java.util.List;

public final class MinValueSelector extends LambdaBase implements Function1<List<? extends News>, News> {
    public static final MinValueSelector INSTANCE = new MinValueSelector();

    @Override
    public Object invoke(Object o) {
        Iterator iterator = ((List<News>) o).iterator();
        News vp;
        if (!iterator.hasNext()) {
            vp = null;
        } else {
            vp = (News) iterator.next();
            if (iterator.hasNext()) {
                Instant latest = vp.createdAt;
                do {
                    Object o2;
                    News vp2;
                    vp2 = (News) (o2 = iterator.next());
                    Instant createdAt = vp2.createdAt;
                    // Only a strictly later Instant replaces the pick, so among equal timestamps
                    // the first item stays.
                    if (((Comparable) latest).compareTo(createdAt) < 0) {
                        vp = vp2;
                        latest = createdAt;
                    }
                } while (iterator.hasNext());
            }
        }
        return vp;
    }

    public MinValueSelector() {
        super(1);
    }
}
