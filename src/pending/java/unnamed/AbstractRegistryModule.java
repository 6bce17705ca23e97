package unnamed;

import android.content.Context;

public abstract class AbstractRegistryModule implements ComponentRegistrar {
    @Override
    public void registerComponents(Context context, ImageLoader imageLoader, ComponentRegistry registry) {
    }
}
