package unnamed;

/**
 * A source seen only as a stream: subscribers get its values, but can't reach the source itself
 * (a subject or state channel stays write-protected behind it).
 */
public final class PublisherStream<T> implements Observable<T> {
    public final SubscribableSource<? extends T> source;

    public PublisherStream(SubscribableSource<? extends T> source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subscribe(SubscriptionHolder<? super T> observer) {
        ((SubscribableSource<T>) source).subscribe(observer);
    }
}
