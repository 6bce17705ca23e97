/*
 * Wraps a no-argument function as a click listener that runs it on each click and ignores the
 * clicked view.
 */
package ru.syrelio.ui.kit;

import android.view.View;

import unnamed.Function0;
import unnamed.UnitValue;

public final class SecondaryClickListener implements View.OnClickListener {

	public final Function0<UnitValue> action;

	public SecondaryClickListener(final Function0<UnitValue> action) {
		this.action = action;
	}

	@Override
	public final void onClick(final View view) {
		action.invoke();
	}
}
