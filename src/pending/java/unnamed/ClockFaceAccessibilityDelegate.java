/*
 * Builds accessibility info for a clock face value view. It fills the node through the wrapped
 * delegate, orders traversal after the previous value's view, and describes the value as an item
 * in a collection, using its index.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.google.android.material.timepicker.ClockFaceView;
import com.vtaxi.app.R;

public class ClockFaceAccessibilityDelegate extends BaseAccessibilityDelegate {
  public final ClockFaceView clockFace;

  public ClockFaceAccessibilityDelegate(ClockFaceView clockFaceView) {
    this.clockFace = clockFaceView;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
    originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrapped);
    // The host must carry an Integer tag under material_value_index, and index 0 has no previous
    // view to follow.
    int index = (Integer) host.getTag(R.id.material_value_index);
    if (index > 0) {
      View previous = clockFace.c.get(index - 1);
      // setTraversalAfter exists only from API 22, so older devices keep the default order.
      if (Build.VERSION.SDK_INT >= 22) {
        info.unwrapped.setTraversalAfter(previous);
      }
    }
    // The selected flag comes from the host view, so the chosen value is announced as selected.
    info.setCollectionItemInfo(
        NodeInfo.CollectionItemInfo.obtain(0, 1, index, 1, false, host.isSelected()));
  }
}
