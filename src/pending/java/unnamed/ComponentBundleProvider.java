/*
 * Provider that assembles a TransportRuntime from five other providers. Each get pulls two clocks,
 * a dispatcher, a poster and a worker, in that order, and passes them to a new runtime.
 */
package unnamed;

public final class ComponentBundleProvider implements Provider2 {

    @Override
    public Object get() {
        // The two clocks come from separate providers and are passed by position, so their order
        // here must match TransportRuntime's constructor.
        Clock firstClock = this.firstProvider.get();
        Clock secondClock = this.secondProvider.get();
        Dispatcher2 dispatcher = this.thirdProvider.get();
        Poster poster = this.fourthProvider.get();
        Worker worker = this.fifthProvider.get();

        return new TransportRuntime(firstClock, secondClock, dispatcher, poster, worker);
    }

    public final Provider2<Clock> firstProvider;
    public final Provider2<Clock> secondProvider;

    public final Provider2<Dispatcher2> thirdProvider;
    public final Provider2<Poster> fourthProvider;

    public final Provider2<Worker> fifthProvider;

    public ComponentBundleProvider(Provider2<Clock> firstProvider, Provider2<Clock> secondProvider, Provider2<Dispatcher2> thirdProvider, Provider2<Poster> fourthProvider, Provider2<Worker> fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;

        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
