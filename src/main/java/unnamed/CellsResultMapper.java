package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * driver/registration's answer to a sent page as one action: the remarks on that page's cells as
 * ErrorsReceived (the page stays open), or with none ListModeSet (back to the list).
 */
public final class CellsResultMapper extends Lambda implements Function1<List<RegistrationPage>, RegistrationViewModel.Action> {
    /** The state the page was sent from. */
    public final RegistrationViewModel.ViewState viewState;

    public CellsResultMapper(RegistrationViewModel.ViewState viewState) {
        super(1);
        this.viewState = viewState;
    }

    public Object invoke(Object answer) {
        int sentPageId = viewState.pages.get(viewState.currentPageIndex).pageId;
        List<TaggedValue> remarks = new ArrayList<>();
        for (RegistrationPage page : (List<RegistrationPage>) answer) {
            if (page.pageId != sentPageId) {
                continue;
            }
            for (Cell<?> cell : page.cells) {
                // The answer's remarks come as plain texts (ProjectResultMapper.toCell).
                if (cell.getError() instanceof UiText.PlainText) {
                    remarks.add(new TaggedValue(cell.getId(), ((UiText.PlainText) cell.getError()).getValue()));
                }
            }
        }
        return remarks.isEmpty() ? new RegistrationViewModel.Action.ListModeSet(null)
                : new RegistrationViewModel.Action.ErrorsReceived(null, remarks);
    }
}
