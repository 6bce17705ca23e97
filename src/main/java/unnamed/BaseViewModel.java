package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Base class for view models with state and messages. */
public abstract class BaseViewModel<State, Effect, View extends StateView<State>> implements Startable,
        StateHost<State, View> {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final List<Pair3<Function1<View, SubscribableSource<Object>>, SubscriptionHolder<Object>>> bindings =
            new ArrayList<>();

    /**
     * @return State Store for this view model.
     */
    public abstract ReducerStore<State, Effect> getStore();

    public final State getState() {
        return getStore().getState();
    }

    @Override
    public final boolean isCancelled() {
        // Reports cancelled only when the store is cancelled and the disposables are disposed;
        // either one alone is not enough.
        return getStore().isCancelled() && disposables.disposed;
    }

    @Override
    public void start() {
        getStore().start();
        disposables.start();
    }

    @Override
    public final Startable render(final View view) {
        // Each render gets its own composite, returned to the caller, so disposing it detaches
        // only this view.
        final CompositeDisposable subscriptions = new CompositeDisposable();

        // Pushes each distinct store state to the view.
        final class StateConsumer extends Lambda implements Function1<State, UnitValue> {
            public StateConsumer(BaseViewModel owner) {
                super(1);
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object invoke(Object state) {
                view.render((State) state);
                return UnitValue.INSTANCE;
            }
        }

        // collectDistinct with EqualsFunction means the view only receives a state when it is not
        // equal to the previous one.
        subscriptions.addChild(
                Rx.subscribeBy(
                        FlowOperatorsKt.collectDistinct(getStore(), EqualsFunction.INSTANCE),
                        false, null, null, null,
                        new StateConsumer(this),
                        15));
        // Factories are invoked per render, so a binding added after render does not reach an
        // already rendered view.
        for (final Pair3<Function1<View, SubscribableSource<Object>>, SubscriptionHolder<Object>> pair : this.bindings) {
            Function1 factory = pair.first;
            SubscriptionHolder<Object> destination = pair.second;
            subscriptions.addChild(
                    Rx.subscribeBy((SubscribableSource) factory.invoke(view),
                            false, null, null, null,
                            new ObserverCallback(destination),
                            15));
        }
        // Runs after the built-in subscriptions, so overrides add to the same composite the caller
        // disposes.
        onBind(view, subscriptions);
        return subscriptions;
    }

    /**
     * Bind Subscribable to publish actions to Store processing.
     *
     * @param factory Scope the subscribable data
     * @param <Action> Type of action being published to Store
     * @return Observable to publish actions to
     */
    public final <Action> Observable<Action> addBinding(Function1<? super View, ? extends SubscribableSource<? extends Action>> factory) {
        final EventSubjectImpl subject = new EventSubjectImpl();
        final List<Pair3<Function1<View, SubscribableSource<Object>>, SubscriptionHolder<Object>>> bindings = this.bindings;
        // Only single-argument functions may be stored.
        if (factory != null && (factory instanceof FunctionBase ? ((FunctionBase) factory).getArity()
                : factory instanceof Function0 ? 0 : 1) != 1) {
            // Factories whose arity is not one are rejected before they are stored, so render can
            // call invoke with the view.
            kotlin.jvm.internal.TypeIntrinsics.throwCce(factory, "kotlin.jvm.functions.Function1");
            throw null;
        }
        // The same subject receives actions from every view rendered later.
        bindings.add(new Pair3(factory, subject));
        return subject;
    }

    /**
     * Hook for adding more subscriptions when a view is bound.
     * @param view Target view
     * @param subscriptions Add subscriptions to this composite disposable
     */
    public void onBind(final View view, final CompositeDisposable subscriptions) { }

    public BaseViewModel() {}
}
