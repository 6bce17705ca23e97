/*
 * Static helpers that build stream operators by wrapping a source in adapter objects such as
 * MapOperator, ErrorHandlingWrapper or ListCollector. The merge family funnels arrays and
 * iterables into one TransformingSubscriber with an identity mapper.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowKt {

    public static final <T, R> Observable<R> map(SubscribableSource<? extends T> source, Function1<? super T, ? extends R> mapper) {
        return new SourceAdapter(new MapOperator(source, mapper));
    }

    public static final <T> Observable<T> merge(Iterable<? extends SubscribableSource<? extends T>> iterable) {
        return new TransformingSubscriber(new IterableEmitter(iterable), IdentityMapper.INSTANCE);
    }

    public static final <T> Observable<T> mergeArray(SubscribableSource<? extends T>... sources) {
        // An empty array maps to PaymentDefaults.EMPTY instead of wrapping a zero-length array.
        final Iterable iterable = (sources.length == 0) ? PaymentDefaults.EMPTY : new ArrayIterable(sources);
        // This call resolves to merge(Iterable), because varargs overloads are tried only when no
        // fixed-arity one applies, so mergeArray and the varargs merge do not call each other in a
        // loop.
        return merge(iterable);
    }

    public static final <T> Observable<T> catchErrors(SubscribableSource<? extends T> source, Function1<? super Throwable, ? extends T> function1) {
        return new ErrorHandlingWrapper(source, new ErrorValueMapper(function1));
    }

    public static final <T> Observable<T> defaultIfError(SubscribableSource<? extends T> source, T defaultValue) {
        return new ErrorHandlingWrapper(source, new DefaultValueMapper(defaultValue));
    }

    public static final <T> Observable<T> shareFlow(SubscribableSource<? extends T> source) {
        return new ConditionalSubscriber(new PublishedSource(source, PublishSubjectFactory.INSTANCE), new AtomicCounter(0, 1), new AtomicBox<>(null), 1);
    }


    public static final <T> Observable<T> startWith(SubscribableSource<? extends T> source, T value) {
        // The single value wrapped by ResultWrapper is the first argument to Rx.concat, ahead of
        // source.
        return Rx.concat(new ResultWrapper(value), source);
    }

    public static final <T, R> SubscribableSource<R> flatMapSingle(SubscribableSource<? extends T> source, Function1<? super T, ? extends Flow<? extends R>> function1) {
        // Each item goes through a SingleMapper built from function1, inside the same
        // TransformingSubscriber type that merge uses.
        return new TransformingSubscriber(source, new SingleMapper(function1));
    }

    public static final <T> Flow<List<T>> toListFlow(SubscribableSource<? extends T> source) {
        // A fresh list is made per call, so flows built by separate calls do not share this
        // collection.
        ArrayList result = new ArrayList<>();
        return new ListCollector(source, ListAdder.INSTANCE, result);
    }

    /** Other name of mergeArray (RegistrationViewModel merges an array of sources). */
    @SafeVarargs
    public static final <T> Observable<T> merge(SubscribableSource<? extends T>... sources) {
        return mergeArray(sources);
    }

    /** Other name of shareFlow. */
    public static final <T> Observable<T> share(SubscribableSource<? extends T> source) {
        return shareFlow(source);
    }

    /** Other name of catchErrors. */
    public static final <T> Observable<T> onErrorReturn(SubscribableSource<? extends T> source, Function1<? super Throwable, ? extends T> function1) {
        return catchErrors(source, function1);
    }
}
