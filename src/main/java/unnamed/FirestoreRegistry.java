/*
 * Keeps the context, app handle and providers it was built with, plus an initially empty map from
 * string keys to FirebaseFirestore instances, and joins the handle's lifecycle listeners when
 * constructed.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class FirestoreRegistry implements FirebaseFirestore.a {
  public final Context context;
  public final AppHandle config;
  public final CredentialsProvider credentials;
  public final ExecutorProvider executor;
  public final Map<String, FirebaseFirestore> instances;

  public FirestoreRegistry(Context context, AppHandle appConfig, CredentialsProvider authProvider, ExecutorProvider executor) {
    this.instances = new HashMap<>();
    this.context = context;
    this.config = appConfig;
    this.credentials = authProvider;
    this.executor = executor;
    // The handle is checked before this object adds itself to lifecycleListeners, so if the check
    // throws, nothing is registered.
    appConfig.checkAlive();
    appConfig.lifecycleListeners.add(this);
  }
}
