/*
 * Binds the holder's TextItem to its text input layout and edit text each time it runs, ignoring
 * the payload list. Hint, error and input type are written only when they differ from what the
 * view already holds. The text goes through TextViewHelper.setTextPreservingSelection.
 */
package unnamed;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class TextFieldBinder extends Lambda implements Function1<List<? extends Object>, UnitValue> {
    public final ItemViewHolder holder;

    public TextFieldBinder(ItemViewHolder itemViewHolder) {
        super(1);
        this.holder = itemViewHolder;
    }

    public final UnitValue invoke(List<? extends Object> list) {
        // The cast assumes the holder is bound to a TextItem; any other item type throws
        // ClassCastException here.
        TextItem textItem = (TextItem) this.holder.getItem();

        if (!Equality.areEqual(((TextInputLayout) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInputLayout)).getHint(), textItem.title)) {
            ((TextInputLayout) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInputLayout)).setHint(textItem.title);
        }

        TextInputEditText textInputEditText = (TextInputEditText) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInput);
        Either<String, String> either = textItem.value;
        String text;
        // Remote and Local values are both shown as plain text. A null value clears the field, and
        // any other Either subtype throws UnreachableStateException.
        if (either instanceof Either.Remote) {
            text = (String) ((Either.Remote) either).remote;
        } else if (either instanceof Either.Local) {
            text = (String) ((Either.Local) either).local;
        } else {
            if (either != null) {
                throw new UnreachableStateException();
            }
            text = null;
        }
        TextViewHelper.setTextPreservingSelection(textInputEditText, text);

        CharSequence error = null;
        UiText uiText = textItem.error;

        if (uiText != null) {
            // The error text is resolved against the holder's context. A null error removes any
            // error currently shown, once the comparison below sees the difference.
            error = uiText.resolve(this.holder.context);
        }

        if (!Equality.areEqual(((TextInputLayout) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInputLayout)).getError(), error)) {
            ((TextInputLayout) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInputLayout)).setError(error);
        }

        int i2 = textItem.inputType.ordinal();
        int i3;

        // 16385 is a capitalised-sentences text field, 2 a number field
        if (i2 != 0) {
            // Only ordinals 0 and 1 are mapped; any further input type constant would throw here.
            if (i2 != 1) {
                throw new UnreachableStateException();
            }

            i3 = 2;
        } else {
            i3 = 16385;
        }
        if (((TextInputEditText) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInput)).getInputType() != i3) {
            ((TextInputEditText) this.holder.getView().findViewById(com.vtaxi.app.R.id.textInput)).setInputType(i3);
        }

        return UnitValue.INSTANCE;
    }
}
