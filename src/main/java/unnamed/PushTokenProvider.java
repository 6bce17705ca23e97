package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

/**
 * The device's push (Firebase Cloud Messaging) token: each subscription asks Firebase for the
 * instance id answer; a Firebase that can't answer (not set up, no network) is the error.
 */
public final class PushTokenProvider {
    public final Flow<InstanceIdResult> token = observer -> {
        Flow<InstanceIdResult> call;
        try {
            call = new SingleSubscribeRunner<>(FirebaseInstanceId.getInstance().getInstanceId());
        } catch (RuntimeException e) {
            observer.onSubscribe((Startable) Disposables.flag());
            if (observer instanceof ErrorSink) {
                ((ErrorSink) observer).onError(e);
            }
            return;
        }
        call.subscribe(observer);
    };
}
