package unnamed;

/** A view with one text stream (StringSourceMapper reads it). */
public interface TextSourceHolder {
    SubscribableSource<? extends String> getTextSource();
}
