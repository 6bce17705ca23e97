/*
 * Checked exception whose message is the constructor's message argument.
 */
package unnamed;

import android.content.Intent;

public class IntentAwareException extends Exception {

    public IntentAwareException(int code, String message, Intent intent) {
        super(message);
    }
}
