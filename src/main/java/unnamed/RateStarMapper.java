package unnamed;

import android.view.View;

/**
 * Turns a click on one star of the rating bar into the rating it gives: the star's index plus
 * one, so the first star rates 1 and the fifth 5 (the screen then checks every star below it).
 */
public final class RateStarMapper implements Function1<Object, Integer> {
    public final View star;
    public final int index;

    public RateStarMapper(View star, int index) {
        this.star = star;
        this.index = index;
    }

    @Override
    public Object invoke(Object click) {
        return index + 1;
    }
}
