/*
 * Base for a remote call that runs against a client and completes a task helper, optionally
 * carrying required feature versions. Builder insists that a remote callback is set, through
 * checkArgument, before producing a BuiltApiCall from its own fields.
 */
package unnamed;

import android.os.RemoteException;
import com.google.android.gms.common.api.Api;

public abstract class ApiCall<A extends Api.AnyClient, ResultT>  {
        public final VersionInfo[] features;
        public final boolean autoResolve;
        public final int featureCount;

    @Deprecated
    public ApiCall() {
            this.features = null;
            this.autoResolve = false;
            this.featureCount = 0;
        }

        public abstract void execute(A client, TaskCompletionHelper<ResultT> taskSource) throws RemoteException;

        /**
         * The autoResolve flag is kept only when features is non-null; for example null features
         * with autoResolve true store false.
         */
        public ApiCall(VersionInfo[] features, boolean autoResolve, int featureCount) {
            this.features = features;
            boolean resolve = false;
            if (features != null) {
                if (autoResolve) {
                    resolve = true;
                }
            }

            this.autoResolve = resolve;
            this.featureCount = featureCount;
        }


    public static class Builder<A extends Api.AnyClient, ResultT> {

        public RemoteCall<A, TaskCompletionHelper<ResultT>> callback;

        public VersionInfo[] features;

        /**
         * Defaults to true, but the constructor drops it whenever features stays null.
         */
        public boolean autoResolve = true;

        public int featureCount = 0;

        public ApiCall<A, ResultT> build() {
            com.google.android.gms.common.internal.Preconditions.checkArgument(this.callback != null, "execute parameter required");
            return new BuiltApiCall(this, features, autoResolve, featureCount);
        }

    }

}
