package unnamed;

/** Passes only the ProjectLoaded events of the free-order screen (SafeSource's test). */
public final class ProjectLoadedFilter extends LambdaBase implements ArgumentMapper<OrdersPresenter.ScreenEvent, Boolean> {
    public static final ProjectLoadedFilter INSTANCE = new ProjectLoadedFilter();

    public ProjectLoadedFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return event instanceof OrdersPresenter.ScreenEvent.ProjectLoaded;
    }
}
