package unnamed;

/** Told the delegate once the maps module made it. */
public interface DelegateCreatedListener<T extends Callback2> {
    void setDelegate(T delegate);
}
