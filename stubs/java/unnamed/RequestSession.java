// Stand-in for the Lottie content that the shape copy RequestConfig creates for a layer: it takes in
// the contents before it in its group (the shapes it stands over) and keeps them with its settings.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RequestSession implements MergeableItem {
    public final AnimatedLoaderDrawable drawable;
    public final DrawLayer layer;
    public final RequestConfig config;
    public final List<MergeableItem> contentsBefore = new ArrayList<>();

    public RequestSession(AnimatedLoaderDrawable drawable, DrawLayer layer, RequestConfig config) {
        this.drawable = drawable;
        this.layer = layer;
        this.config = config;
    }

    @Override
    public void merge(List<MergeableItem> oldItems, List<MergeableItem> newItems) {
        contentsBefore.clear();
        contentsBefore.addAll(oldItems);
    }

    @Override
    public String getKey() {
        return config.name;
    }
}
