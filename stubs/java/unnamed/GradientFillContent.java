// Stand-in for Lottie's gradient fill renderer, which ShapeFillData creates: a fill paint and a
// path with the model's fill type, and the paths that follow it; the drawing engine itself is not
// rebuilt.
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent implements MergeableItem {
    public final AnimatedLoaderDrawable drawable;
    public final DrawLayer layer;
    public final ShapeFillData fill;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final List<PathShape> paths = new ArrayList<>();

    public GradientFillContent(AnimatedLoaderDrawable drawable, DrawLayer layer, ShapeFillData fill) {
        this.drawable = drawable;
        this.layer = layer;
        this.fill = fill;
        paint.setStyle(Paint.Style.FILL);
        path.setFillType(fill.fillType);
    }

    @Override
    public void merge(List<MergeableItem> contentsBefore, List<MergeableItem> contentsAfter) {
        for (int i = 0; i < contentsAfter.size(); i++) {
            if (contentsAfter.get(i) instanceof PathShape) {
                paths.add((PathShape) contentsAfter.get(i));
            }
        }
    }

    @Override
    public String getKey() {
        return fill.name;
    }
}
