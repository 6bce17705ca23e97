/*
 * Handles the profile reply that ends a login in a LoginFragment. After checking for cancellation
 * and request errors, it reads the user id, profile info and name from the JSON reply and logs the
 * session endpoint. If the feature config asks for confirmation and the fragment has not shown it
 * yet, a dialog lets the user continue or cancel. Otherwise the login finishes at once with the
 * same data and the expiry dates held by this handler.
 */
package unnamed;

import android.app.AlertDialog;

import com.vtaxi.app.R;

import java.util.Date;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartLoginHandler implements ApiRequest.ProfileCallback {

    /**
     * The four fields are set at construction and passed unchanged to whichever finish path runs.
     */
    public final LoginFragment fragment;
    public final String finalAuthType;
    public final Date cachedExpirationDate;
    public final Date cachedDataAccessExpirationDate;


    public SmartLoginHandler(LoginFragment fragment, String finalAuthType, Date cachedExpirationDate, Date cachedDataAccessExpirationDate) {
        this.fragment = fragment;
        this.finalAuthType = finalAuthType;
        this.cachedExpirationDate = cachedExpirationDate;
        this.cachedDataAccessExpirationDate = cachedDataAccessExpirationDate;
    }

    @Override
    public void onCompleted(ProfileResult loginResult) {

        // A cancelled fragment drops the reply, so neither an error nor a finished login reaches
        // it.
        if (this.fragment.cancelled.get()) {
            return;
        }

        ErrorInfo error = loginResult.error;
        // A request error goes to the fragment as its exception, and the method stops before any
        // parsing.
        if (error != null) {
            this.fragment.handleError(error.exception);
            return;
        }

        final String fbid;
        final ProfileParser.ProfileInfo profileInfo;
        final String name;

        // getString throws JSONException when "id" or "name" is missing. Any such failure is
        // wrapped in BaseException and sent to handleError, so a partly read profile is never
        // used.
        try {
            JSONObject jsonObject = loginResult.json;
            fbid = jsonObject.getString("id");
            profileInfo = ProfileParser.parse(jsonObject);
            name = jsonObject.getString("name");
        } catch (JSONException e) {
            this.fragment.handleError(new BaseException(e));
            return;
        }

        SessionLogger.log(fragment.session.endpoint);

        HashSet<LogCategory> loggingBehaviors = Core.logCategories;
        Diagnostics.ensureInitialized();
        if (FeatureManager.getConfig(Core.applicationContext).flags.contains(ConfirmMode.RequireConfirm) && !fragment.confirmShown) {
            // The flag is set before the dialog is shown, so a later reply on the same fragment
            // skips the dialog and finishes directly.
            fragment.confirmShown = true;
            String message = fragment.getResources().getString(
                    R.string.com_facebook_smart_login_confirmation_title);
            String confirm_re_request_continue_as = fragment.getResources().getString(
                    R.string.com_facebook_smart_login_confirmation_continue_as);
            String confirm_re_request_cancel = fragment.getResources().getString(
                    R.string.com_facebook_smart_login_confirmation_cancel);

            // The user's name fills the placeholder in the continue-as label.
            String confirm_continue_as = String.format(confirm_re_request_continue_as, name);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
            // The continue-as label sits on the negative button with ContinueAsListener, and the
            // cancel label sits on the positive button with CancelButtonListener. Because the
            // dialog is cancelable, the back key can close it without running either listener.
            builder.setMessage(message)
                    .setCancelable(true)
                    .setNegativeButton(confirm_continue_as, new ContinueAsListener(fragment, fbid, profileInfo, this.finalAuthType, this.cachedExpirationDate, this.cachedDataAccessExpirationDate))
                    .setPositiveButton(confirm_re_request_cancel, new CancelButtonListener(fragment));
            final AlertDialog confirmDialog = builder.create();
            confirmDialog.show();
        } else {
            // Gets the same arguments as ContinueAsListener, so both paths finish the login with
            // identical data.
            LoginFragment.finishLogin(this.fragment, fbid, profileInfo, this.finalAuthType, this.cachedExpirationDate, this.cachedDataAccessExpirationDate);
        }
    }

}
