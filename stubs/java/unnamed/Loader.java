/*
 * Stand-in for Play services' API manager (play-services-base runs the real one): one client as
 * the manager runs it, with the manager whose handler it posts to.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class Loader {
    public final TaskManager manager;
    public final Api.Client logger;

    public Loader(TaskManager manager, Api.Client logger) {
        this.manager = manager;
        this.logger = logger;
    }
}
