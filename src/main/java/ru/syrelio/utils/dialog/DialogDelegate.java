/*
 * Holds at most one dialog per fragment and dismisses it when the fragment's view lifecycle
 * reaches ON_DESTROY.
 */
package ru.syrelio.utils.dialog;

import android.app.Dialog;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import unnamed.BaseFragment;

public final class DialogDelegate implements LifecycleEventObserver {

	public Dialog dialog;

	public DialogDelegate(@NotNull androidx.fragment.app.Fragment container) {
		// Observed with the fragment as owner, and each new view lifecycle gets this delegate as
		// an observer, so a recreated view is covered again.
		container.getViewLifecycleOwnerLiveData().observe(container, new Observer<LifecycleOwner>() {
			@Override
			public void onChanged(LifecycleOwner t) {
				t.getLifecycle().addObserver(DialogDelegate.this);
			}
		});
	}

	@Override
	public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_DESTROY) dismissDialog();
	}

	/**
	 * Shows the dialog in place of the one shown before (which is dismissed); it is dismissed
	 * when the fragment's view goes.
	 */
	public final void setDialog(Dialog newDialog) {
		dismissDialog();
		dialog = newDialog;
		newDialog.show();
	}

	public final void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Cleared even when already null, so a later dismiss or setDialog never touches the old
		// dialog.
		dialog = null;
	}
}
