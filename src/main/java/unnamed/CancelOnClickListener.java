/*
 * On click, cancels the target disposable unless CrashReporter2 marks this listener as tracked;
 * any throwable from cancel is reported instead of propagated.
 */
package unnamed;

import android.view.View;

public class CancelOnClickListener implements View.OnClickListener {

  public final CompositeDisposable target;

  public CancelOnClickListener(CompositeDisposable target) {
    this.target = target;
  }

  @Override
  public void onClick(View v) {
    if (CrashReporter2.isTracked(this)) {
      return;
    }
    try {
      this.target.cancel();
    } catch (Throwable t) {
      CrashReporter2.report(t, this);
    }
  }
}
