package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

/**
 * The call that ApiCall.Builder.build() makes: its execute hands the client and the task's
 * completion helper to the builder's callback.
 */
public final class BuiltApiCall<A extends Api.AnyClient, ResultT> extends ApiCall<A, ResultT> {
    public final ApiCall.Builder<A, ResultT> builder;

    public BuiltApiCall(ApiCall.Builder<A, ResultT> builder, VersionInfo[] features, boolean autoResolve,
                        int featureCount) {
        super(features, autoResolve, featureCount);
        this.builder = builder;
    }

    @Override
    public void execute(A client, TaskCompletionHelper<ResultT> taskSource) throws RemoteException {
        builder.callback.deliver(client, taskSource);
    }
}
