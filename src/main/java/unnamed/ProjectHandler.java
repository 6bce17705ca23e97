package unnamed;

/** Recentres the client map when the settings' project changes (MapViewModel.centerMap). */
public final class ProjectHandler extends Lambda implements Function1<Project, UnitValue> {
    public final MapViewModel viewModel;

    public ProjectHandler(MapViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object project) {
        viewModel.centerMap((Project) project);
        return UnitValue.INSTANCE;
    }
}
