package unnamed;

public final class SessionStateProvider implements SessionStateSource, Dependency, Stateful {
    public final AppComponent dataSource;
    public final Router stateHolder;

    public SessionStateProvider(AppComponent mainComponent) {
        this.dataSource = mainComponent;
        // One holder is made per provider and returned by every getter, so the task queue and the
        // state holder are the same object.
        this.stateHolder = new Router(mainComponent.stateSource(), mainComponent.stateStore());
    }

    @Override
    public Router getTaskQueue() {
        return this.stateHolder;
    }

    @Override
    public Router getStateHolder() {
        return this.stateHolder;
    }

    @Override
    public EventChannel getState() {
        return this.stateHolder;
    }

    @Override
    public EventChannel driverService() {
        return this.stateHolder;
    }
}
