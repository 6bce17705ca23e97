package ru.syrelio.utils.dialog;

import android.app.Dialog;

import org.jetbrains.annotations.NotNull;

import unnamed.LifecycleEventListener;
import unnamed.Component;
import unnamed.ValueObserver;
import unnamed.LifecycleTracker;
import unnamed.BaseFragment;

/**
 * Dismisses the held dialog when a fragment view is destroyed. It attaches to each new view
 * lifecycle, so it keeps working when the view is recreated.
 */
public final class DialogDelegate implements LifecycleEventListener {

	public Dialog dialog;

	public DialogDelegate(@NotNull BaseFragment container) {
		container.viewOwnerLiveData.observe(container, new ValueObserver() {
			@Override
			public void onChanged(Object t) {
				((Component) t).getLifecycle().addObserver(DialogDelegate.this);
			}
		});
	}

	@Override
	public void onStateChanged(Component owner, LifecycleTracker.Event event) {
		if (event == LifecycleTracker.Event.ON_DESTROY) dismissDialog();
	}

	/**
	 * Clears the reference even when there is no dialog, so repeated calls do nothing.
	 */
	public final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
