package unnamed;

import android.content.SharedPreferences;

public final class FontSizeSelector extends FunctionBase implements UnaryFunction<FontScale, FontSizeStore.Action.FontSizeSelected> {
  public final FontSizeStore viewModel;

  public FontSizeSelector(FontSizeStore fontSizeStore) {
    super(1);
    this.viewModel = fontSizeStore;
  }

  @Override
  public Object invoke(Object p1) {
    FontScale fontSize = (FontScale) p1;
    AppSettings settings = this.viewModel.settings;
    // Persist and publish the size only when it changed.
    if (fontSize != settings.fontSizeState.getValue()) {
      SharedPreferences.Editor edit = settings.prefs.edit();
      // The ordinal is stored, so reordering FontScale constants changes what saved values mean.
      edit.putInt("FONT_SIZE", fontSize.ordinal());
      // apply writes in the background; the in-memory state is updated right away without waiting.
      edit.apply();
      settings.fontSizeState.setValue(fontSize);
    }
    // An action is returned even when the size did not change.
    return new FontSizeStore.Action.FontSizeSelected(fontSize);
  }
}
