/*
 * Combines two float animations into one animated point. setProgress moves both to the same
 * progress, copies their values into point and notifies every listener; the constructor calls it
 * once, so point starts valid. getValue always returns the same PointF, updated in place, so a
 * caller holding it sees later changes.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public class PositionAnimation extends Cache<PointF, PointF> {
    public final PointF point;
    public final Cache<Float, Float> xAnimation;
    public final Cache<Float, Float> yAnimation;

    public PositionAnimation(Cache<Float, Float> xAnimation, Cache<Float, Float> yAnimation) {
        super(Collections.emptyList());
        this.point = new PointF();
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        setProgress(this.startProgress);
    }

    @Override
    public PointF getValue() {
        return this.point;
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float simpleProgress) {
        return this.point;
    }

    @Override
    public void setProgress(float progress) {
        this.xAnimation.setProgress(progress);
        this.yAnimation.setProgress(progress);
        this.point.set(this.xAnimation.getValue().floatValue(), this.yAnimation.getValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }
}
