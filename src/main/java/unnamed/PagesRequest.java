package unnamed;

import java.util.concurrent.Callable;

/** The project whose registration pages the view model loads when its actions are subscribed. */
public final class PagesRequest implements Callable<Project> {
    public final RegistrationViewModel2 viewModel;

    public PagesRequest(RegistrationViewModel2 viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Project call() {
        return viewModel.project;
    }
}
