package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** The counter of generated view ids (as View.generateViewId's), starting at 1; nextGeneratedId is its other name. */
public final class ViewIds {
    public static final AtomicInteger nextId = new AtomicInteger(1);
    public static final AtomicInteger nextGeneratedId = nextId;

    private ViewIds() {
    }
}
