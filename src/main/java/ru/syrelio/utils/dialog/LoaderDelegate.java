/*
 * Shows and hides one loading dialog for a fragment and hides it when the fragment's view
 * lifecycle reaches ON_DESTROY, attaching itself to each view lifecycle in the same way as
 * DialogDelegate.
 */
package ru.syrelio.utils.dialog;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import unnamed.LoaderDialog;
import unnamed.BaseFragment;

public final class LoaderDelegate implements LifecycleEventObserver {

	@NotNull
	public final androidx.fragment.app.Fragment owner;
	public LoaderDialog loaderDialog;

	public LoaderDelegate(@NotNull androidx.fragment.app.Fragment owner) {
		this.owner = owner;
		owner.getViewLifecycleOwnerLiveData().observe(owner, new Observer<LifecycleOwner>() {
			@Override
			public void onChanged(LifecycleOwner t) {
				t.getLifecycle().addObserver(LoaderDelegate.this);
			}
		});
	}

	@Override
	public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		if (event == Lifecycle.Event.ON_DESTROY) setLoaderVisible(false);
	}

	public final void setLoaderVisible(boolean isVisible) {
		if (isVisible) {
			// Created lazily; with no context (fragment detached), loaderDialog stays null and
			// nothing shows, so a later call tries again.
			if (loaderDialog == null) {
				Context ctx = owner.getContext();
				LoaderDialog dialog = null;
				if (ctx != null) {
					dialog = new LoaderDialog(ctx);
					dialog.show();
				}
				loaderDialog = dialog;
			} else if (!loaderDialog.isShowing()) {
				loaderDialog.show();
			}
		} else {
			if (!isVisible && loaderDialog != null) {
				loaderDialog.dismiss();
				// Dropping the reference makes the next show build a fresh dialog.
				loaderDialog = null;
			}
		}
	}
}
