package unnamed;

import android.view.View;

/**
 * The item must be a Checked, and the callback must be a ResultCallback7; otherwise a
 * ClassCastException is thrown on click.
 */
public final class ItemClickListener2 implements View.OnClickListener {
  public final HostFragment host;
  public final ItemViewHolder item;

  public ItemClickListener2(HostFragment host, ItemViewHolder item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    ((ResultCallback7) host.outer.resultCallback).onResult(((Checked) item.getItem()).element);
  }
}
