package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog screens: a DialogFragment whose content is the layout given by
 * layoutId.
 */
public class BaseDialogFragment extends DialogFragment {
    public int layoutId;

    public BaseDialogFragment() {
        this(0);
    }

    public BaseDialogFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
