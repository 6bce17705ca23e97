/*
 * Supplies an Android Context, as a Provider3 of Context.
 */
package unnamed;

import android.content.Context;

public interface ContextProvider extends Provider3<Context> {

    Context getContext();
}
