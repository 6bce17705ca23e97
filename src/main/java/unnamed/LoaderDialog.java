/*
 * Modal loading dialog that the user cannot cancel. It uses the Carbery theme and the
 * dialog_loader layout, fills the window with the theme's colorOverlay colour, and lets setMessage
 * show or hide its message text.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.vtaxi.app.R;

public final class LoaderDialog extends Dialog
{
	public LoaderDialog(Context context)
	{
		super(context, R.style.Theme_Kit_Carbery);
		setContentView(R.layout.dialog_loader);
		setCancelable(false);
		Window window = getWindow();
		// The window colour and flags are set on the window, so construction stops with an
		// exception when there is none.
		if (window == null)
		{
			throw new IllegalArgumentException("Required value was null.".toString());
		}
		window.setBackgroundDrawable(new ColorDrawable(SpannableUtilsKt.resolveColor(context, R.attr.colorOverlay)));
		window.setFlags(131072, 131072);
	}

	public final void setMessage(CharSequence charSequence)
	{
		TextView messageText = (TextView)findViewById(R.id.messageText);
		int i;
		if (charSequence != null)
		{
			i = 1;
		}
		else
		{
			i = 0;
		}
		// A null message hides the view as GONE, so it takes no space. Any non-null text, even an
		// empty string, makes the view visible.
		messageText.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
		((TextView)findViewById(R.id.messageText)).setText(charSequence);
	}
}
