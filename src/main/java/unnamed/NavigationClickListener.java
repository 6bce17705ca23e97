/*
 * Forwards toolbar navigation clicks to an emitter as UnitValue events. clearNavigationListener
 * detaches it from the toolbar.
 */
package unnamed;

import android.view.View;

public final class NavigationClickListener extends UiThreadDisposable implements View.OnClickListener {
    public final ChannelSink emitter;
    public final ToolbarNavigationSource toolbarHolder;

    public NavigationClickListener(ChannelSink emitter, ToolbarNavigationSource toolbarHolder) {
        super();
        this.emitter = emitter;
        this.toolbarHolder = toolbarHolder;
    }

    @Override
    public void clearNavigationListener() {
        // Setting null removes whatever navigation listener the toolbar holds.
        toolbarHolder.toolbar.setNavigationOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        // A click is emitted only while get() returns false; otherwise it is dropped.
        if (!this.get()) {
            emitter.onNext(UnitValue.INSTANCE);
        }
    }
}
