/*
 * Runs one ApiCall against a connected client and reports the outcome through a
 * TaskCompletionHelper. Failure statuses and exceptions from the call become exceptions on the
 * helper, while DeadObjectException is rethrown to the caller. The key goes to Matcher2, and the
 * call's autoResolve flag and features are exposed for feature matching.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class TaskResultCall<ResultT> extends Matcher2 {
    public final ApiCall<Api.AnyClient, ResultT> call;
    public final TaskCompletionHelper<ResultT> completer;
    public final ApiExceptionFactory featureRequirements;

    public TaskResultCall(int key, ApiCall<Api.AnyClient, ResultT> call, TaskCompletionHelper<ResultT> completer, ApiExceptionFactory featureRequirements) {
        super(key);
        this.completer = completer;
        this.call = call;
        this.featureRequirements = featureRequirements;
        // Key 2 combined with autoResolve is rejected at construction.
        if (key == 2 && call.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public final void completeWithStatus(Status status) {
        TaskCompletionHelper<ResultT> taskCompletionHelper = this.completer;
        // The status becomes an ApiException through ParcelUtils; the factory field is only
        // null-checked.
        Objects.requireNonNull(this.featureRequirements);
        taskCompletionHelper.trySetException(ParcelUtils.toApiException(status));
    }

    @Override
    public final void fail(Exception exception) {
        this.completer.trySetException(exception);
    }

    @Override
    public final void execute(ApiCallHandler<?> clientRequest) throws DeadObjectException {
        try {
            this.call.execute(clientRequest.client, this.completer);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e2) {
            // Other remote failures become a Status and then an exception, as in
            // completeWithStatus.
            Status status = RemoteCallRunner.toStatus(e2);
            TaskCompletionHelper<ResultT> taskCompletionHelper = this.completer;
            Objects.requireNonNull(this.featureRequirements);
            taskCompletionHelper.trySetException(ParcelUtils.toApiException(status));
        } catch (RuntimeException e3) {
            this.completer.trySetException(e3);
        }
    }

    @Override
    public final boolean matches(ApiCallHandler<?> clientRequest) {
        // Answers from the call's autoResolve flag and ignores the request.
        return this.call.autoResolve;
    }

    @Override
    public final VersionInfo[] getRequirements(ApiCallHandler<?> clientRequest) {
        return this.call.features;
    }

    @Override
    public final void notifyListener(CallTracker listenerKey, boolean value) {
        TaskCompletionHelper<ResultT> taskCompletionHelper = this.completer;
        Boolean valueOf = Boolean.valueOf(value);
        // Records the helper with the flag in the tracker's results, then registers a
        // TrackedTaskListener holding both on the helper's task.
        listenerKey.results.put(taskCompletionHelper, valueOf);
        taskCompletionHelper.completionSource.addOnCompleteListener(new TrackedTaskListener(listenerKey, taskCompletionHelper));
    }
}
