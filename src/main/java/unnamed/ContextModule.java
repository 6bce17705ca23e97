package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A module set up from an Android Context.
 */
public interface ContextModule {

    /** Initializes the [ContextModule] with the given context. */
    void initialize(Context context);

    /** Provides the [ModuleDefinition] list built with the given context. */
    List<ModuleDefinition> getModules(Context context);

}
