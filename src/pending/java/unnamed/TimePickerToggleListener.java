/*
 * Listener for a MaterialButtonToggleGroup that holds a TimePickerView; its callback takes no
 * action on check changes.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

public class TimePickerToggleListener
	implements MaterialButtonToggleGroup.OnButtonCheckedListener
{
	public final TimePickerView view;

	public TimePickerToggleListener(TimePickerView view)
	{
		this.view = view;
	}

	@Override
	public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked)
	{
		// Checked state changes are ignored.
	}
}
