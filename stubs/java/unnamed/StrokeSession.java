// Stand-in for Lottie's stroke renderer, which StrokeContent creates: a stroke paint set from the
// model and the paths that follow it; the drawing engine itself is not rebuilt.
package unnamed;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class StrokeSession implements MergeableItem {
    public final AnimatedLoaderDrawable drawable;
    public final DrawLayer layer;
    public final StrokeContent content;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final List<PathShape> paths = new ArrayList<>();

    public StrokeSession(AnimatedLoaderDrawable drawable, DrawLayer layer, StrokeContent content) {
        this.drawable = drawable;
        this.layer = layer;
        this.content = content;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(content.cap.toPaintCap());
        paint.setStrokeJoin(content.join.toPaintJoin());
        paint.setStrokeMiter(content.miterLimit);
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
        return content.name;
    }
}
