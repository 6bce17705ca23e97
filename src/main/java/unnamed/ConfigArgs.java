/*
 * Immutable AutoValue holder for a context, a name and two config states, primary and secondary.
 */
package unnamed;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue public abstract class ConfigArgs {

    public abstract Context context();

    public abstract String name();

    public abstract ConfigState primary();

    public abstract ConfigState secondary();
}
