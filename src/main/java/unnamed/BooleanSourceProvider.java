package unnamed;

/** A view with one on/off stream (ExtractSourceFunction reads it). */
public interface BooleanSourceProvider {
    SubscribableSource<? extends Boolean> booleanSource();
}
