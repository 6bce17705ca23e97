package unnamed;

import androidx.core.graphics.drawable.TintAwareDrawable;

/** AndroidX core's tint-aware drawable, under the name the copies use. */
public interface TintAware extends TintAwareDrawable {}
