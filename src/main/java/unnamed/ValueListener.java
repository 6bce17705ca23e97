package unnamed;

/** Receives each value an AuthTokenProvider hands on (the user, on every change). */
public interface ValueListener<T> {
    void onValue(T value);
}
