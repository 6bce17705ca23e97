package unnamed;

/**
 * The favourites' list (FavoritesRepository.addresses): it holds no list until the first load or
 * change sets one (getValue() is null until then). A subscriber gets the list held, if there is
 * one, then each list that follows; the null that stands for none held reaches no subscriber.
 */
public class SubjectProxyFlow<T> extends ValueSubject<T> {
    public SubjectProxyFlow() {
        super(null);
    }

    @Override
    public void subscribe(final SubscriptionHolder<? super T> downstream) {
        super.subscribe(new ChannelSink<T>() {
            @Override
            public void onSubscribe(Startable handle) {
                downstream.onSubscribe(handle);
            }

            @Override
            public void onNext(T value) {
                if (value != null) {
                    downstream.onNext(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        });
    }
}
