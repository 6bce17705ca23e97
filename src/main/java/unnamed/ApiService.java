package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;

/** A service of the API, made from the context, its module's HTTP client and its key (ApiServiceProvider). */
public final class ApiService {
    public final Context context;
    public final OkHttpClient client;
    public final ServiceKey key;

    public ApiService(Context context, OkHttpClient client, ServiceKey key) {
        this.context = context;
        this.client = client;
        this.key = key;
    }
}
