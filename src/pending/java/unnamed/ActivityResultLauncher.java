package unnamed;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input, LaunchOptions options);

    public abstract void unregister();
}
