/*
 * Zero-argument action that attaches or detaches a TextWatcher on the textInput view of a list
 * item's holder, depending on kind.
 */
package unnamed;

import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

public final class TextWatcherBinder extends Lambda implements Function0<UnitValue> {
  public final int kind;
  public final Object holder;
  public final Object watcher;

  public TextWatcherBinder(int offset, Object holderObj, Object watcherObj) {
    super(0);
    this.kind = offset;
    this.holder = holderObj;
    this.watcher = watcherObj;
  }

  @Override
  public final Object invoke() {
    UnitValue unit = UnitValue.INSTANCE;
    TextInputEditText inputView;
    // Kind 0 adds the watcher and kind 1 removes it; any other kind reaches throw null, which
    // raises NullPointerException. The holder must be an ItemViewHolder and the watcher a
    // TextWatcher, or the casts throw ClassCastException.
    switch(this.kind) {
      case 0:
        // If the item view has no textInput view, findViewById returns null and the listener call
        // below throws NullPointerException.
        inputView = (TextInputEditText) ((ItemViewHolder) this.holder).itemView.findViewById(com.vtaxi.app.R.id.textInput);
        TextWatcher watcher = (TextWatcher) this.watcher;
        inputView.addTextChangedListener(watcher);
        return unit;
      case 1:
        inputView = (TextInputEditText) ((ItemViewHolder) this.holder).itemView.findViewById(com.vtaxi.app.R.id.textInput);
        TextWatcher watcher2 = (TextWatcher) this.watcher;
        inputView.removeTextChangedListener(watcher2);
        return unit;
      default:
        throw null;
    }
  }
}
