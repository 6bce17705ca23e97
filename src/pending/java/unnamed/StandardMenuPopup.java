/*
 * Shows a menu's items as a single-level dropdown anchored to a view and acts as that menu's
 * presenter. show() wires up the window, list and listeners, and measures the content width once
 * per menu change. While the popup is shown and not modal, a global-layout listener re-shows it or
 * dismisses it when the anchor is hidden. Submenus open in a separate MenuPopupHelper placed from
 * this popup's offsets. onDismiss removes the listeners and closes the menu, and a dismissed
 * instance throws if shown again.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.appsflyer.R;

import java.util.concurrent.atomic.AtomicInteger;

public final class StandardMenuPopup extends MenuPopupBase implements PopupWindow.OnDismissListener, AdapterView.OnItemClickListener, MenuPresenter, View.OnKeyListener {
    public View anchor;
    /**
     * anchor is the view set by the caller, and anchorView is the one captured by the last show();
     * the layout, dismiss and submenu logic use anchorView, so setAnchorView does not move a popup
     * that is already showing.
     */
    public View anchorView;
    public MenuPresenter.Callback callback;
    public final MenuAdapter adapter;
    public final Context context;
    public int contentWidth;
    /**
     * The width limit passed when measuring content: half the screen width, or the
     * preference-dialog width dimension if that is larger. For example, a 1080 px wide screen
     * gives at least 540.
     */
    public final int popupMaxWidth;
    public final MenuBuilder menu;
    public final boolean overflowOnly;

    /**
     * Set only in onDismiss and never cleared, so after a dismissal isShowing is false and show()
     * throws.
     */
    public boolean dismissed;
    public boolean hasHeaderTitle;
    // true once contentWidth has been measured for the current menu contents
    public boolean needsMeasure;
    public final MenuPopupWindow popup;
    public final int popupStyleAttr;
    public final int popupStyleResource;
    /**
     * The observer the layout listener was added to; null means the listener is not registered.
     */
    public ViewTreeObserver viewTreeObserver;

    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (StandardMenuPopup.this.isShowing()) {
                StandardMenuPopup standardMenuPopup = StandardMenuPopup.this;
                // Non-modal popups follow the anchor on every layout pass: they are re-shown while
                // the anchor is visible and dismissed once it is null or hidden.
                if (!standardMenuPopup.popup.modal) {
                    View shownAnchor = standardMenuPopup.anchorView;
                    if (shownAnchor != null && shownAnchor.isShown()) {
                        StandardMenuPopup.this.popup.show();
                    } else {
                        StandardMenuPopup.this.dismiss();
                    }
                }
            }
        }
    };
    public final View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewDetachedFromWindow(View view) {
            ViewTreeObserver observer = StandardMenuPopup.this.viewTreeObserver;
            if (observer != null) {
                // A dead observer cannot remove listeners, so the view's current observer is used
                // for the removal instead.
                if (!observer.isAlive()) {
                    StandardMenuPopup.this.viewTreeObserver = view.getViewTreeObserver();
                }
                StandardMenuPopup standardMenuPopup = StandardMenuPopup.this;
                standardMenuPopup.viewTreeObserver.removeGlobalOnLayoutListener(standardMenuPopup.globalLayoutListener);
            }
            // The listener removes itself, so each registration handles a single detach.
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View view) {
        }
    };
    public PopupWindow.OnDismissListener dismissListener;
    public int gravity = 0;

    public StandardMenuPopup(Context context, MenuBuilder menuBuilder, View view,
                             int popupStyleAttr, int popupStyleResource,
                             boolean z) {
        this.context = context;
        this.menu = menuBuilder;
        this.overflowOnly = z;
        this.adapter = new MenuAdapter(menuBuilder, LayoutInflater.from(context), z, R.layout.abc_popup_menu_item_layout);
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleResource = popupStyleResource;
        Resources resources = context.getResources();
        this.popupMaxWidth = Math.max(resources.getDisplayMetrics().widthPixels / 2, resources.getDimensionPixelSize(R.dimen.abc_config_prefDialogWidth));
        this.anchor = view;
        this.popup = new MenuPopupWindow(context, null, popupStyleAttr, popupStyleResource);
        // Registers with the menu as one of its presenters.
        menuBuilder.addMenuPresenter(this, context);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Close events for any other menu are ignored.
        if (menuBuilder != this.menu) {
            return;
        }
        dismiss();
        MenuPresenter.Callback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public final boolean isShowing() {
        return !this.dismissed && this.popup.isShowing();
    }

    @Override
    public final void initForMenu(MenuBuilder menuBuilder) {
    }

    @Override
    public final ListView getListView() {
        return this.popup.listView;
    }

    @Override
    public final void show() {
        int i;
        if (!isShowing()) {
            // Showing a dismissed popup or one without an anchor leaves i at 0, which ends in the
            // IllegalStateException below.
            if (this.dismissed || (this.anchor == null)) {
                i = 0;
            } else {
                this.anchorView = this.anchor;
                MenuPopupWindow physicalWindow = this.popup;
                // This object becomes both the window's dismiss listener and the item-click
                // listener, so onDismiss runs on every window dismissal.
                physicalWindow.popupWindow.setOnDismissListener(this);
                this.popup.itemClickListener = this;
                this.popup.setModal(true);
                View view = this.anchorView;
                // The layout listener is added only when no observer is held, so repeated show()
                // calls don't add it twice; the observer reference is refreshed either way.
                boolean z = (this.viewTreeObserver == null);
                this.viewTreeObserver = view.getViewTreeObserver();
                if (z) {
                    this.viewTreeObserver.addOnGlobalLayoutListener(this.globalLayoutListener);
                }
                view.addOnAttachStateChangeListener(this.attachStateListener);
                this.popup.anchorView = view;
                this.popup.gravity = this.gravity;
                // Content is measured only if the menu has changed since the last measurement;
                // updateMenuView clears the flag.
                if (!this.needsMeasure) {
                    this.contentWidth = MenuPopupBase.measureContentWidth(this.adapter, null, this.context, this.popupMaxWidth);
                    this.needsMeasure = true;
                }
                this.popup.setContentWidth(this.contentWidth);
                // Mode 2 is PopupWindow.INPUT_METHOD_NOT_NEEDED, so the popup does not interact
                // with the soft keyboard and may cover it.
                this.popup.popupWindow.setInputMethodMode(2);
                Rect epicenterBounds = super.epicenterBounds;
                // The epicenter rect is copied, so later changes to the base class's rect do not
                // reach the shown window.
                this.popup.epicenterBounds = epicenterBounds != null ? new Rect(epicenterBounds) : null;
                this.popup.show();
                ListView listView = this.popup.listView;
                listView.setOnKeyListener(this);
                // A header row is added only when requested and when the menu has a title; it is
                // added as disabled and non-selectable, so clicks and selection skip it.
                if (this.hasHeaderTitle && this.menu.headerTitle != null) {
                    FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.abc_popup_menu_header_item_layout, listView, false);
                    TextView textView = (TextView) frameLayout.findViewById(android.R.id.title);
                    if (textView != null) {
                        textView.setText(this.menu.headerTitle);
                    }
                    frameLayout.setEnabled(false);
                    listView.addHeaderView(frameLayout, null, false);
                }
                // The popup is shown a second time after the adapter is set, following the header
                // and key-listener setup on the list read after the first show.
                this.popup.setAdapter(this.adapter);
                this.popup.show();
                i = 1;
            }
            if (i == 0) {
                throw new IllegalStateException("StandardMenuPopup cannot be used without an anchor");
            }
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public final void updateMenuView(boolean z) {
        // Clearing the flag makes the next show() re-measure the content width for the changed
        // items.
        this.needsMeasure = false;
        MenuAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuBuilder subMenuBuilder) {
        // A submenu with no visible items is not opened, and false is returned.
        if (subMenuBuilder.hasVisibleItems()) {
            MenuPopupHelper standardMenuPopupHelper = new MenuPopupHelper(this.context, subMenuBuilder, this.anchorView, this.overflowOnly, this.popupStyleAttr, this.popupStyleResource);
            standardMenuPopupHelper.setCallback(this.callback);
            boolean showIcon = MenuPopupBase.shouldPreserveIconSpacing(subMenuBuilder);
            standardMenuPopupHelper.overlapAnchor = showIcon;
            MenuPopupBase menuPopupHelper = standardMenuPopupHelper.popup;
            if (menuPopupHelper != null) {
                menuPopupHelper.setForceShowIcon(showIcon);
            }
            // The dismiss listener is moved to the submenu's popup and cleared here, so the
            // submenu's popup notifies it instead of this one.
            standardMenuPopupHelper.dismissListener = this.dismissListener;
            this.dismissListener = null;
            this.menu.close(false);
            int horizontalOffset = this.popup.horizontalOffset;
            // The vertical offset is used only if one was set through setVerticalOffset; otherwise
            // it is 0.
            int verticalOffset = !this.popup.hasVerticalOffset ? 0 : this.popup.verticalOffset;
            int gravity = this.gravity;
            View anchor = this.anchor;
            AtomicInteger atomicInteger = ViewIds.nextId;
            // Masking with 7 keeps the horizontal gravity, and 5 is Gravity.RIGHT. For a right
            // gravity, the submenu is shifted by the anchor's width: an offset of 0 with a 200 px
            // wide anchor becomes 200.
            if ((Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection()) & 7) == 5) {
                horizontalOffset += this.anchor.getWidth();
            }
            boolean shown = true;
            // A helper that is already showing counts as opened. One without an anchor view cannot
            // be shown, so false is returned and onOpenSubMenu is not called.
            if (!standardMenuPopupHelper.isShowing()) {
                if (standardMenuPopupHelper.anchorView == null) {
                    shown = false;
                } else {
                    standardMenuPopupHelper.showAt(horizontalOffset, verticalOffset, true, true);
                }
            }
            if (shown) {
                MenuPresenter.Callback callback = this.callback;
                if (callback != null) {
                    callback.onOpenSubMenu(subMenuBuilder);
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onDismiss() {
        this.dismissed = true;
        this.menu.close(true);
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        if (viewTreeObserver != null) {
            // A dead observer is replaced by the anchor's current one so the layout listener can
            // still be removed.
            if (!viewTreeObserver.isAlive()) {
                this.viewTreeObserver = this.anchorView.getViewTreeObserver();
            }
            this.viewTreeObserver.removeGlobalOnLayoutListener(this.globalLayoutListener);
            this.viewTreeObserver = null;
        }
        // anchorView is set here because show() assigns it before it registers this object as the
        // dismiss listener.
        this.anchorView.removeOnAttachStateChangeListener(this.attachStateListener);
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the release (action 1, ACTION_UP) of the Menu key (code 82, KEYCODE_MENU) is
        // consumed, and it dismisses the popup; every other key event returns false.
        if (keyEvent.getAction() != 1 || i != 82) {
            return false;
        }
        dismiss();
        return true;
    }

    @Override
    public final boolean isCascadeSupported() {
        // No cascading, so onSubMenuSelected opens each submenu in its own popup.
        return false;
    }

    @Override
    public final void setAnchorView(View view) {
        this.anchor = view;
    }

    @Override
    public final void setForceShowIcon(boolean z) {
        this.adapter.forceShowIcon = z;
    }

    @Override
    public final void setGravity(int i) {
        this.gravity = i;
    }

    @Override
    public final void setHorizontalOffset(int i) {
        // onSubMenuSelected uses this as the base horizontal offset for a submenu.
        this.popup.horizontalOffset = i;
    }

    @Override
    public final void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public final void setHasHeaderTitle(boolean b0) {
        this.hasHeaderTitle = b0;
    }

    @Override
    public final void setVerticalOffset(int i) {
        MenuPopupWindow popup = this.popup;
        popup.verticalOffset = i;
        // Marks the offset as explicitly set; without this flag, onSubMenuSelected uses 0 for the
        // vertical offset.
        popup.hasVerticalOffset = true;
    }
}
