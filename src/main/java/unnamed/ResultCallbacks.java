/*
 * Generic holder over Play services Result types that nests a callback receiving a Status.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;

public abstract class ResultCallbacks<R extends Result> {

    public interface StatusCallback {

        void onStatus(Status status);
    }
}
