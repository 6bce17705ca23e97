package unnamed;

import android.widget.ListView;

/** EdgeAutoScroller for a ListView: the list it scrolls is kept in listView. */
public class ListViewAutoScroller extends EdgeAutoScroller {
    public final ListView listView;

    public ListViewAutoScroller(ListView target) {
        super(target);
        this.listView = target;
    }
}
