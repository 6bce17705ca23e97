package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The controller a container gets: it runs each queued operation straight away, without
 * animations, giving the fragment's view its final state and completing the operation.
 */
public class DefaultEffectsController extends SpecialEffectsController {
    public DefaultEffectsController(ViewGroup container) {
        super(container);
    }

    @Override
    public void executeOperations(List<Operation> operations, boolean isPostponed) {
        for (Operation operation : operations) {
            View view = operation.fragment.view;
            if (view != null) {
                operation.finalState.applyState(view);
            }
            operation.complete();
        }
    }
}
