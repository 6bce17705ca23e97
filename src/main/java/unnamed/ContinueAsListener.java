/*
 * Captures the details of a login that is waiting on the user's answer. When the dialog button is
 * clicked, it hands them all to LoginFragment.finishLogin.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;

/** The "continue as" button of the device login's question: ends the login for that user. */
public final class ContinueAsListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;
    public final String userId;
    public final ProfileParser.ProfileInfo profile;
    public final String authType;
    public final Date expires;
    public final Date dataAccessExpires;

    public ContinueAsListener(LoginFragment fragment, String userId, ProfileParser.ProfileInfo profile, String authType,
            Date expires, Date dataAccessExpires) {
        this.fragment = fragment;
        this.userId = userId;
        this.profile = profile;
        this.authType = authType;
        this.expires = expires;
        this.dataAccessExpires = dataAccessExpires;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not read, so any click routed here finishes the login with the
        // values captured at construction.
        LoginFragment.finishLogin(fragment, userId, profile, authType, expires, dataAccessExpires);
    }
}
