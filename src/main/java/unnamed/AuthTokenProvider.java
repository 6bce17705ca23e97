package unnamed;

/**
 * Firestore's source of the signed-in user and its token (DefaultTask is the one with no user):
 * createEmptyFuture gives the current token, dispatch tells the listener the user and each change
 * of it, release stops that.
 */
public abstract class AuthTokenProvider {
    public abstract com.google.android.gms.tasks.Task<String> createEmptyFuture();

    public abstract void dispatch(ValueListener<UserId> listener);

    public abstract void release();
}
