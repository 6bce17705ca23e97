package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.vtaxi.app.R

/**
 * The comment sheet (CommentScreen.newInstance(comment)): the comment typed goes back to the screen
 * that opened it as an ImageItem (its text, null when left empty), posted on the opener's screen
 * results (SelectionDependency), and the sheet closes.
 */
class CommentScreen : SheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.screen_comment_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<TextInputEditText>(R.id.commentInput)
        if (savedInstanceState == null) input.setText(arguments?.getString("COMMENT"))
        view.findViewById<MaterialButton>(R.id.saveButton).setOnClickListener {
            val comment = input.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
            findFromFragmentHierarchy<SelectionDependency>().screenResults().post(ImageItem(comment))
            onDialogDismissed()
        }
        // 3: expanded sheet state
        (dialog as BottomSheetDialog).getBehavior().setState(3)
    }

    companion object {
        @JvmStatic
        fun newInstance(comment: String?): CommentScreen = CommentScreen().apply {
            arguments = (arguments ?: Bundle()).apply { putString("COMMENT", comment) }
        }
    }
}
