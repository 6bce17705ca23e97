/*
 * Turns long clicks on the holder's view into UnitValue emissions on a ChannelSink, emitting only
 * while the inherited get() returns false; onDispose clears the view's long-click listener.
 */
package unnamed;

import android.view.View;

public final class LongClickEmitter extends UiBinding
        implements View.OnLongClickListener {
    public final ChannelSink emitter;
    public final ButtonStateObservable holder;

    @Override
    public final boolean onLongClick(View view) {
        if (!this.get()) {
            emitter.emit(UnitValue.INSTANCE);
        }

        // Returning true marks the long click as consumed, even when nothing was emitted.
        return true;
    }

    @Override
    public void onDispose() {
        this.holder.view.setOnLongClickListener((View.OnLongClickListener) null);
    }

    public LongClickEmitter(ChannelSink emitter, ButtonStateObservable holder) {
        super();
        this.emitter = emitter;
        this.holder = holder;
    }
}
