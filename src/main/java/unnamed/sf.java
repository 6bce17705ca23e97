package unnamed;

import android.widget.ListView;

/** EdgeAutoScroller for a ListView: the list it scrolls is kept in a. */
public class sf extends EdgeAutoScroller {
    public final ListView a;

    public sf(ListView target) {
        super(target);
        this.a = target;
    }
}
