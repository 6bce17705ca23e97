/*
 * Turns clicks into tag emissions: each instance pairs one fixed string with the fragment whose
 * textSignal receives it.
 */
package unnamed;

import android.view.View;

/**
 * On every click, emits the fixed tag through holder.textSignal.
 */
public final class TestOrderClickHandler implements View.OnClickListener {
    public final String tag;
    public final TestDriverOrderFragment holder;

    public TestOrderClickHandler(String tag, TestDriverOrderFragment holder) {
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Repeated clicks emit the same tag again.
        holder.textSignal.emit(tag);
    }
}
