/*
 * Shows a bottom sheet where the user types an entrance and passes the result to a host found
 * through DependencyLocator. onCreateView inflates the layout. onViewCreated then sets the initial
 * text and applies the per-mode title, hint, length limit and helper text. It also wires the
 * keyboard Done action and the save button to one path: read the trimmed text, pass it to the
 * host's entrance listener, then call onDialogDismissed. Create instances with newInstance,
 * because onViewCreated requires the arguments it writes.
 */
package unnamed

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vtaxi.app.R

/**
 * Sheet dialog for entering an entrance. It needs a "MODE" argument of type ValueType (NUMBER or STRING entrance), and
 * "ENTRANCE" optionally gives the initial text.
 */
class EntranceInputFragment : SheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs only on first creation. After recreation the input keeps what the user had typed
        // instead of being reset to the argument.
        if (savedInstanceState == null) {
            requireView().findViewById<TextInputEditText>(R.id.entranceInput).setText(arguments?.getString("ENTRANCE"))
        }

        // Throws if there are no arguments or no MODE, so the sheet cannot be shown without a
        // bundle like the one newInstance builds.
        when (requireArguments().getSerializable("MODE") as ValueType) {
            ValueType.NUMBER -> {
                requireView().findViewById<TextView>(R.id.titleText).setText(R.string.entrance_input_number_title)
                requireView().findViewById<TextInputLayout>(R.id.entranceInputLayout).setCounterMaxLength(30)
                requireView().findViewById<TextInputEditText>(R.id.entranceInput).setHint(R.string.entrance_input_number_hint)
                // Appends the limit to the existing filters instead of replacing them. It uses the
                // same 30 as the counter, so the counter never shows more than its maximum.
                requireView().findViewById<TextInputEditText>(R.id.entranceInput).setFilters(requireView().findViewById<TextInputEditText>(R.id.entranceInput).filters + InputFilter.LengthFilter(30))
                requireView().findViewById<TextInputLayout>(R.id.entranceInputLayout).setHelperText(null)
            }
            ValueType.STRING -> {
                requireView().findViewById<TextView>(R.id.titleText).setText(R.string.entrance_input_string_title)
                requireView().findViewById<TextInputLayout>(R.id.entranceInputLayout).setCounterMaxLength(256)
                requireView().findViewById<TextInputEditText>(R.id.entranceInput).setHint(R.string.entrance_input_string_hint)
                requireView().findViewById<TextInputEditText>(R.id.entranceInput).setFilters(requireView().findViewById<TextInputEditText>(R.id.entranceInput).filters + InputFilter.LengthFilter(256))
                // Only STRING mode shows helper text; NUMBER mode clears it with null.
                requireView().findViewById<TextInputLayout>(R.id.entranceInputLayout).setHelperText(getString(R.string.entrance_input_helper))
            }
        }

        requireView().findViewById<TextInputEditText>(R.id.entranceInput).focus()
        requireView().findViewById<TextInputEditText>(R.id.entranceInput).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
                // Only the Done action is consumed; returning false for any other action lets the
                // default editor handling run.
                return if (i == EditorInfo.IME_ACTION_DONE) {
                    // The listener can receive null, because readEntrance turns blank input into
                    // null.
                    getPresenter(this@EntranceInputFragment).getEntranceListener().onEntranceEntered(readEntrance(this@EntranceInputFragment))
                    onDialogDismissed()
                    true
                } else {
                    false
                }
            }
        })

        requireView().findViewById<MaterialButton>(R.id.saveButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getPresenter(this@EntranceInputFragment).getEntranceListener().onEntranceEntered(readEntrance(this@EntranceInputFragment))
                onDialogDismissed()
            }
        })

        // 3: expanded sheet state
        (dialog as BottomSheetDialog).getBehavior().setState(3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.screen_entrance_input, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(entrance: String?, mode: ValueType): EntranceInputFragment {
            return EntranceInputFragment().apply {
                // A fresh fragment has no arguments, so a new Bundle is made. Both keys are always
                // written, so ENTRANCE is present even when it is null.
                arguments = (arguments ?: Bundle()).apply {
                    putString("ENTRANCE", entrance)
                    putSerializable("MODE", mode)
                }
            }
        }

        @JvmStatic
        fun getPresenter(fragment: EntranceInputFragment): EntranceInputHost = DependencyLocator.findDependency(fragment, EntranceInputHost::class.java, false) ?: throw IllegalStateException("Dependency for class: ${EntranceInputHost::class.java} not found")

        @JvmStatic
        fun readEntrance(fragment: EntranceInputFragment): String? = fragment.requireView().findViewById<TextInputEditText>(R.id.entranceInput).text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }
}
