/*
 * Click handler for one language list row: it unwraps the row's Checked item, takes its element as
 * a Language and passes that to the fragment's languageSource.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
  public final LanguageFragment host;
  public final ItemViewHolder item;

  public ItemClickListener2(LanguageFragment host, ItemViewHolder item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public final void onClick(View view) {
    host.languageSource.accept((Language) ((Checked) item.getItem()).element);
  }
}
