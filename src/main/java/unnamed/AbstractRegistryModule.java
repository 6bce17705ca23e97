/*
 * An abstract Glide library module whose registerComponents hook is empty, so it adds nothing to
 * the registry.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;

public abstract class AbstractRegistryModule extends LibraryGlideModule {
    @Override
    public void registerComponents(Context context, Glide imageLoader, Registry registry) {
    }
}
