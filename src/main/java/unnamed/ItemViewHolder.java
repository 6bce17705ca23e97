/*
 * RecyclerView holder that keeps the bound item plus optional attach, detach and bind callbacks
 * for a row. The item starts as the Unset marker, and reading it before setItem throws, so
 * callbacks should read it when they fire rather than at setup. Each callback can be assigned
 * once; a second assignment throws IllegalStateException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ItemViewHolder<T> extends RecyclerView.ViewHolder {

  /**
   * Held as Object so that the Unset marker fits; a null item passed to setItem is returned as
   * null, not treated as unset.
   */
  private Object item;
  public final Context context;

  public Function0<UnitValue> detachCallback;
  public Function0<UnitValue> attachCallback;
  public Function1<? super List<? extends Object>, UnitValue> bindCallback;
  public final View view;

  public View getView() {
    return view;
  }

  /** The row's view, as the Kotlin row binders name it. */
  public View getContainerView() {
    return view;
  }

  public ItemViewHolder(View itemView) {
    super(itemView);
    this.view = itemView;
    item = Unset.INSTANCE;
    context = itemView.getContext();
  }

  public final void setDetachCallback(Function0<UnitValue> callback) {
    // Only a non-null earlier value blocks, so a holder whose first call passed null can still be
    // set later.
    if (this.detachCallback != null) {
      throw new IllegalStateException("onViewDetachedFromWindow can be set only once");
    }
    this.detachCallback = callback;
  }

  public final void setBindCallback(Function1<? super List<? extends Object>, UnitValue> callback) {
    if (this.bindCallback != null) {
      throw new IllegalStateException("bind can be set only once");
    }
    this.bindCallback = callback;
  }

  /** Set by the row's delegate before each bind. */
  public final void setItem(Object item) {
    this.item = item;
  }

  public final T getItem() {
    Object current = this.item;
    if (current == Unset.INSTANCE) {
      throw new IllegalStateException(
          "You cannot access [item] before RecyclerView.ViewHolder.onBindViewHolder called at least once\nUse [item] in callbacks, for example: setOnClickListener { handleOnClick(item) }");
    }
    return (T) current;
  }

  public final void setAttachCallback(Function0<UnitValue> callback) {
    if (this.attachCallback != null) {
      throw new IllegalStateException("onViewAttachedToWindow can be set only once");
    }
    this.attachCallback = callback;
  }

  /** Marks an item that has not been bound yet. */
  public static final class Unset {
    public static final Unset INSTANCE = new Unset();
  }
}
