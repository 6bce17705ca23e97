/*
 * Wires the object graph for the event transport. It creates the providers in dependency order,
 * passes earlier ones into the constructors of later ones, and stores each in a field. Executor,
 * store, the dispatcher held in config, and router are wrapped in CachingProvider so they hand out
 * one shared instance; the other providers are stored as created. The context is the only outside
 * input and must not be null.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class AppComponent2 extends ComponentBase {

    public ComponentProvider<Executor> executor;
    public ComponentProvider<Context> context;
    public ComponentProvider settings;
    public ComponentProvider store;
    public ComponentProvider database;
    public ComponentProvider<EventStorage> config;
    public ComponentProvider<MetricsConfig> counter;
    public ComponentProvider<TaskScheduler> tracker;
    public ComponentProvider<JobScheduler> jobRunner;
    public ComponentProvider<EventUploader> workerFactory;
    public ComponentProvider<WorkStarter> alarmFactory;
    public ComponentProvider<ComponentBundle> router;

    public AppComponent2(Context context) {
        ComponentProvider executorFactory = ExecutorSupplier.InstanceHolder.INSTANCE;
        Object uninitialized = CachingProvider.UNINITIALIZED;
        // Wrap providers in a caching provider unless they already are one.
        this.executor = !(executorFactory instanceof CachingProvider) ? new CachingProvider(executorFactory) : executorFactory;
        // A null context throws NullPointerException with the message "instance cannot be null"
        // before any further provider is built.
        Objects.requireNonNull(context, "instance cannot be null");
        // Settings, cache and the later providers receive the context through this one supplier.
        ConstantSupplier contextSupplier = new ConstantSupplier(context);
        this.context = contextSupplier;
        ClockFactory clock = ClockFactory.InstanceHolder.INSTANCE;
        ChannelTransportRuntimeFactory runtime = ChannelTransportRuntimeFactory.InstanceHolder.INSTANCE;
        SettingsFactory settingsFactory = new SettingsFactory(contextSupplier, clock, runtime);
        this.settings = settingsFactory;
        ComponentProvider cache = new CacheFactory(contextSupplier, settingsFactory);
        // The store is cached, but the settingsFactory given to CacheFactory is the uncached one
        // also kept in settings.
        this.store = !(cache instanceof CachingProvider) ? new CachingProvider(cache) : cache;
        // this.context is read back here, so its assignment above must come first; reading it
        // earlier would give null.
        ComponentProvider<Context> appContext = this.context;
        SchemaFactory schema = SchemaFactory.InstanceHolder.INSTANCE;
        LifecycleB lifecycleB = LifecycleB.InstanceHolder.INSTANCE;
        EventsTransportNameSupplier nameSupplier = new EventsTransportNameSupplier(appContext, schema, lifecycleB);
        this.database = nameSupplier;
        LifecycleC lifecycleC = LifecycleC.InstanceHolder.INSTANCE;
        Dispatcher dispatcher = new Dispatcher(clock, runtime, lifecycleC, nameSupplier);
        ComponentProvider cachedDispatcher;
        if ((Object) dispatcher instanceof CachingProvider) {
            cachedDispatcher = dispatcher;
        } else {
            cachedDispatcher = new CachingProvider(dispatcher);
        }
        // JobRunner, ServiceFactory and WorkerFactory each receive this one cached dispatcher, in
        // two parameter slots apiece.
        this.config = cachedDispatcher;
        Metrics metrics = new Metrics(clock);
        // The Metrics object stored in counter is the same one passed to StrategyProvider below.
        this.counter = metrics;
        ComponentProvider<Context> contextProvider = this.context;
        StrategyProvider strategy = new StrategyProvider(contextProvider, cachedDispatcher, metrics, runtime);
        this.tracker = strategy;
        ComponentProvider<Executor> executorProvider = this.executor;
        ComponentProvider storeProvider = this.store;
        JobRunner runner = new JobRunner(executorProvider, storeProvider, strategy, cachedDispatcher, cachedDispatcher);
        this.jobRunner = runner;
        ServiceFactory services = new ServiceFactory(contextProvider, storeProvider, cachedDispatcher, strategy, executorProvider,
                cachedDispatcher, clock);
        this.workerFactory = services;
        WorkerFactory workers = new WorkerFactory(executorProvider, cachedDispatcher, strategy, cachedDispatcher);
        this.alarmFactory = workers;
        // The bundle takes the uncached runner, services and workers providers; only the bundle
        // itself is then cached.
        ComponentProvider bundle = new ComponentBundleProvider(clock, runtime, runner, services, workers);
        this.router = !(bundle instanceof CachingProvider) ? new CachingProvider(bundle) : bundle;
    }
}
