/*
 * Animation group with start, end and offset animations, taken from a config and registered with a
 * draw layer. When any of the three changes value, the group passes the change to each of its own
 * listeners. merge is a no-op, so the group never absorbs other mergeable items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ShapeContentGroup implements MergeableItem, Cache.Listener {
    public final boolean hidden;
    public final ShapeContentConfig.MergeMode mergeMode;
    public final Cache<?, Float> startAnimation;
    public final Cache<?, Float> endAnimation;
    public final Cache<?, Float> offsetAnimation;
    /**
     * Listeners are notified in the order they were added.
     */
    public final List<Cache.Listener> listeners = new ArrayList<>();

    /**
     * Creates the three animations, registers each with the builder and subscribes this group, so
     * any change in start, end or offset reaches onValueChanged.
     */
    public ShapeContentGroup(DrawLayer builder, ShapeContentConfig group) {
        this.hidden = group.hidden;
        this.mergeMode = group.mergeMode;
        this.startAnimation = group.startAnimation.createAnimation();
        this.endAnimation = group.endAnimation.createAnimation();
        this.offsetAnimation = group.offsetAnimation.createAnimation();
        builder.addAnimation(this.startAnimation);
        builder.addAnimation(this.endAnimation);
        builder.addAnimation(this.offsetAnimation);
        this.startAnimation.listeners.add(this);
        this.endAnimation.listeners.add(this);
        this.offsetAnimation.listeners.add(this);
    }

    @Override
    public void merge(List<MergeableItem> mergeableItems, List<MergeableItem> cut) {
    }

    @Override
    public void onValueChanged() {
        // The size is read on every pass, so a listener added during dispatch is also called in
        // the same round.
        for (int i = 0; i < this.listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }

    }


}
