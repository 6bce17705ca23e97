/*
 * Shows a phone number as the toolbar title and role-specific text, and lets the user either go
 * back or start entering a number in ADD mode. Arguments must hold a String under PHONE and a
 * UserProfile.UserRole under TYPE; both are read with casts that fail if an argument is missing.
 * Both buttons use PhoneClickListener, told apart by an int code. Both reach navigation through
 * the phoneController extension, which looks up a Stateful dependency and throws if none is found.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets

class ChangePhoneInfoFragment : BaseFragment() {
    init {
        layoutRes =  R.layout.screen_change_phone_info
    }

    class InsetsPaddingListener(
            private val view: View
    ) : InsetsListener2 {
        /**
         * Only the top padding follows the inset; left, right and bottom keep their laid-out
         * values.
         */
        override fun onInsetsChanged(rect: Rect) {
            view.setPadding(view.paddingLeft,
                    rect.top,
                    view.paddingRight,
                    view.paddingBottom)
        }

    }
    /**
     * value picks the action: 0 cancels the phone controller, 1 logs and puts phone input in ADD
     * mode in this screen's place, and any other value throws. owner must be a ChangePhoneInfoFragment.
     */
    class PhoneClickListener(private val value: Int,
                              private val owner: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (value) {
                0 -> (owner as ChangePhoneInfoFragment).phoneController.back()
                1 -> {
                    // The event name embeds the role label; e.g. CLIENT logs "Сменить номер
                    // (Клиент)".
                    Analytics.logEvent(
                            "Сменить номер (${when ((owner as ChangePhoneInfoFragment).requireArguments()
                                    .getSerializable("TYPE") as UserProfile.UserRole) {
                                UserProfile.UserRole.CLIENT -> "Клиент"
                                UserProfile.UserRole.DRIVER -> "Водитель"
                            }})", null)
                    (owner as ChangePhoneInfoFragment).phoneController
                            .prioritize(PhoneInputFragment.newInstance(PhoneInputType.ADD, null))
                }
                else -> throw NullPointerException()
            }

        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(view) {
        WindowInsets.observe(viewLifecycleOwner, InsetsPaddingListener(view))
        // A missing PHONE argument throws here, since a null cannot be cast to String.
        requireView().findViewById<Toolbar>(R.id.toolbar)
                .title = requireArguments().getString("PHONE") as String
      requireView().findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener( PhoneClickListener(0, owner = this@ChangePhoneInfoFragment))
        // As an expression this when must cover every UserRole, so a new role stops compilation
        // here and in PhoneClickListener until it is handled.
        requireView().findViewById<TextView>(R.id.changeNumberText).text = when (
            requireArguments().getSerializable("TYPE") as UserProfile.UserRole) {
                UserProfile.UserRole.CLIENT -> getString(R.string.change_number_info_client)
                UserProfile.UserRole.DRIVER -> getString(R.string.change_number_info_driver)
            }
        requireView().findViewById<MaterialButton>(R.id.changePhoneButton)
                .setOnClickListener(PhoneClickListener(1, owner =  this@ChangePhoneInfoFragment))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_MODE: Int = 0

        /**
         * Passes false as the second lookup argument and returns the dependency's navigator; a
         * missing dependency throws IllegalStateException naming Stateful.
         */
        @JvmStatic
        val ChangePhoneInfoFragment.phoneController get()
        = (findDependency(Stateful::class.java, false)
                ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found"))
                .getNavigator()
    }
}
