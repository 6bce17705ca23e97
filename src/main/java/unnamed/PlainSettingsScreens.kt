package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets

// The settings' screens that NavigationAction opens and that no file describes beyond their
// names and arguments: each is the plainest screen, a toolbar with its title (back leaves it) and
// what its arguments carry.

/** A titled screen showing its argument's text (if it has one); the toolbar's back leaves it. */
abstract class PlainSettingsScreen(private val titleRes: Int, private val argument: String?) :
    BaseFragment(R.layout.screen_plain_settings) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsPaddingListener(view))
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(titleRes)
        toolbar.setNavigationOnClickListener { findDependency<Stateful>().router().back() }
        val text = argument?.let { arguments?.getString(it) }
        view.findViewById<TextView>(R.id.plainText).apply {
            this.text = text
            visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }
}

/** The legal documents (NavigationAction 0). */
class LegalFragment : PlainSettingsScreen(R.string.settings_legal_title, null)

/** The email input (NavigationAction 2). */
class EmailInputFragment : PlainSettingsScreen(R.string.settings_email_input_title, null)

/** The password change (NavigationAction 3). */
class PasswordChangeFragment : PlainSettingsScreen(R.string.settings_password_title, null)

