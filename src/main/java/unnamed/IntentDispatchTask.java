/*
 * Runnable that, when run, starts the given intent through the owner's activity starter with the
 * owner's context, both read at run time.
 */
package unnamed;

import android.content.Intent;

public final class IntentDispatchTask
  implements Runnable {
  public final IntentLauncher owner;

  public final Intent intent;

  @Override
  public final void run() {
    owner.activityStarter.start(owner.context, intent);
  }

  public IntentDispatchTask(IntentLauncher owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }
}
