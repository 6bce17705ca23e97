/*
 * Tooltip window that shows a message in a small view. The constructor inflates the tooltip
 * layout, finds its message TextView, and sets the window parameters for a sub-panel. That means
 * wrap-content size, a translucent format and the tooltip animation. The window takes neither
 * focus nor touches, so input goes to the window below. hide removes the view from the window
 * manager only while it is attached.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.appsflyer.R;

public class TooltipPopup {

    public final Context context;
    public final View contentView;
    public final TextView messageView;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public final Rect tempRect = new Rect();
    public final int[] tempLocation = new int[2];
    public final int[] windowLocation = new int[2];

    public TooltipPopup(Context context) {
        this.context = context;

        // Inflated with a null root, so the view has no parent until it is added to a window.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.abc_tooltip, null);
        messageView = (TextView) contentView.findViewById(R.id.message);

        layoutParams.setTitle(TooltipPopup.class.getSimpleName());
        layoutParams.packageName = this.context.getPackageName();
        // A sub-panel window sits above the app window it belongs to.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // Not focusable and not touchable, so key focus stays in the app and touches pass to the
        // window beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    public void hide() {
        // nothing to remove while the view is not attached
        if (contentView.getParent() == null) return;

        // The window manager is looked up from the context on each call.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(contentView);
    }
}
