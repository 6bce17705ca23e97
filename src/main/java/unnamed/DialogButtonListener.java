/*
 * Click handler for the two buttons of the buy dialog in ShiftsListFragment. Index 1 emits the
 * purchase into confirmSubject and then dismisses the dialog. Index 0 only dismisses it.
 */
package unnamed;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

	// 0: cancel button, 1: buy button
	public final int index;

	/**
	 * Must be a ShiftsListFragment, because onClick casts it.
	 */
	public final Object host;

	public final Object purchase;

	public final Object language;

	public DialogButtonListener(int index, Object host, Object purchase, Object language) {
		this.index = index;
		this.host = host;
		this.purchase = purchase;
		this.language = language;
	}

	@Override
	public final void onClick(View v) {
		int buttonIndex = index;
		if(buttonIndex != 0) {
			if(buttonIndex != 1) {
				// Any index other than 0 or 1 ends in a NullPointerException, because throw null
				// raises one.
				throw null;
			}
			((ShiftsListFragment)host).confirmSubject.accept((ImageMetrics.ShiftItem)purchase);
			((ShiftsListFragment)host).dialogDelegate.dismissDialog();
			return;
		}
		((ShiftsListFragment)host).dialogDelegate.dismissDialog();
	}

}
