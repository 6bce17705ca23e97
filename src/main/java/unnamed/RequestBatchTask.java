package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a RequestBatch off the main thread (RequestBatch.execute): the batch's requests are taken
 * as they stand when the task runs, and once it is done each of the batch's callbacks is told.
 */
public class RequestBatchTask extends AsyncTask<Void, Void, List<ApiRequest>> {
    public final RequestBatch requests;

    public RequestBatchTask(RequestBatch requests) {
        this.requests = requests;
    }

    @Override
    protected List<ApiRequest> doInBackground(Void... params) {
        // ApiRequest carries nothing to send (the app sends none), so the batch's run is its list.
        return new ArrayList<>(requests);
    }

    @Override
    protected void onPostExecute(List<ApiRequest> result) {
        for (RequestBatch.Callback callback : new ArrayList<>(requests.listeners)) {
            callback.onComplete(requests);
        }
    }
}
