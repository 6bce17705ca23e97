/*
 * Handles a Refresh action by checking the cells of the current registration page. If every cell's
 * value is null, it returns a source that runs that page, as a one-item list, through
 * PageStateFunction with errors routed to ErrorHandler. Otherwise it returns the empty source.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ItemsCheckFunction extends LambdaBase implements Function1<RegistrationViewModel.Action.Refresh, SubscribableSource<? extends RegistrationViewModel.Action>> {
    public final RegistrationViewModel viewModel;

    @Override
    public Object invoke(Object obj) {
        RegistrationViewModel.State state = RegistrationViewModel.stateOf(this.viewModel);
        List list = state.pages.get(state.currentPageIndex).cells;
        // An empty list skips the scan and leaves allUnset true, so a page with no cells also
        // counts as all unset.
        boolean isCollection = list instanceof Collection;
        boolean allUnset = true;
        if (!isCollection || !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // The first non-null value ends the scan.
                if (((Cell) it.next()).getValue() != null) {
                    allUnset = false;
                    break;
                }
            }
        }
        if (allUnset) {
            RegistrationViewModel registrationViewModel = this.viewModel;
            // The page is read again through currentState() rather than from the earlier snapshot,
            // then wrapped as a single-element list.
            List pageList = Collections.singletonList(((RegistrationViewModel.State) registrationViewModel.currentState()).pages.get(((RegistrationViewModel.State) registrationViewModel.currentState()).currentPageIndex));
            return SourceOps.catchErrors(new TransformingSubscriber(new ResultWrapper(pageList), new PageStateFunction(registrationViewModel)), ErrorHandler.INSTANCE);
        }
        return EmptySource.INSTANCE;
    }

    public ItemsCheckFunction(RegistrationViewModel registrationViewModel) {
        super(1);
        this.viewModel = registrationViewModel;
    }
}
