/*
 * Focuses the PIN view's input field when clicked, finding it through the view's cache.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.vtaxi.app.R;

import ru.syrelio.ui.kit.PinCodeView;

public final class PinInputClickListener implements View.OnClickListener {

	public final PinCodeView pinCodeView;

	@Override
	public final void onClick(View view) {
		// The cast assumes R.id.input is an EditText in that view.
		EditText input = (EditText) pinCodeView.findCachedView(R.id.input);
		TaxiUtils.focusView(input);
	}

	public PinInputClickListener(PinCodeView pinCodeView) {
		this.pinCodeView = pinCodeView;
	}
}
