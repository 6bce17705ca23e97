package unnamed;

/** A screen event that ProjectLoadedFilter let through, as the ProjectLoaded event it is. */
public final class ProjectLoadedCast extends LambdaBase implements Function1<Object, OrdersPresenter.ScreenEvent.ProjectLoaded> {
    public static final ProjectLoadedCast INSTANCE = new ProjectLoadedCast();

    public ProjectLoadedCast() {
        super(1);
    }

    @Override
    public Object invoke(Object event) {
        return (OrdersPresenter.ScreenEvent.ProjectLoaded) event;
    }
}
