package unnamed;

/** A view with one text stream (StringValueSelector reads it). */
public interface TextSource {
    SubscribableSource<? extends String> getTextObservable();
}
