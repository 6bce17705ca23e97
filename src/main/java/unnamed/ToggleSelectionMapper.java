/*
 * Toggles one attribute in the current selection, pushes the new set to the selection relay, and
 * returns it as a Selected effect.
 */
package unnamed;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class ToggleSelectionMapper extends Lambda implements Function1<Attribute, SelectionViewModel.Effect.Selected> {

  public final SelectionViewModel.Effect.Selected invoke(Attribute attribute) {
    Set<Attribute> selected = viewModel.getState().selected;
    Set<Attribute> updated;
    // For example, {a, b} toggled with b gives {a}, and with c gives {a, b, c}. SetsKt returns new
    // sets and leaves the state's set unchanged.
    if (selected.contains(attribute)) {
      updated = SetsKt.minus(selected, attribute);
    } else {
      updated = SetsKt.plus(selected, attribute);
    }
    viewModel.selectionRelay.getRelay().accept(updated);
    return new SelectionViewModel.Effect.Selected(updated);
  }

  public final SelectionViewModel viewModel;

  public ToggleSelectionMapper(SelectionViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
