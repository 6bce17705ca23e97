// Stand-in for the measurement flags' registry: the application context it is bound to.
package unnamed;

import android.content.Context;

public interface Registry {
    Context getContext();
}
