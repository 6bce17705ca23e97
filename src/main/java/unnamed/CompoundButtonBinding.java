/*
 * Bridges a CompoundButton's checked state into a ChannelSink. Each subscription must happen on
 * the main looper. There it hands the sink a CheckedChangeListener as its disposable handle, may
 * emit the current checked value, and then installs that listener on the button. Off the main
 * thread the sink instead gets a NoopDisposable and an IllegalStateException that names the
 * calling thread.
 */
package unnamed;

import android.os.Looper;
import android.widget.CompoundButton;

public final class CompoundButtonBinding implements SubscribableSource {

    public final CompoundButton button;

    public final boolean initialState;

    public CompoundButtonBinding(CompoundButton button, boolean initialState) {
        this.button = button;
        this.initialState = initialState;
    }

    @Override
    public void subscribe(Observer2 observer) {
        // The cast means that any observer passed here must be a ChannelSink, or a
        // ClassCastException is thrown.
        ChannelSink channelSink = (ChannelSink) observer;

        if (Looper.myLooper()!= Looper.getMainLooper()) {
            // not on the main thread: report an error
            channelSink.onSubscribe(new NoopDisposable());
            channelSink.onError(new IllegalStateException(
                    TextUtils2.appendThreadName(TextUtils2.newBuilder("Expected to be called on the main thread but was: "))
            ));
        } else {
            CheckedChangeListener checkedChangeListener = new CheckedChangeListener(channelSink, this);
            channelSink.onSubscribe(checkedChangeListener);
            // The current value goes out only when the flag is false, and it is sent before the
            // listener is attached, so it precedes any change events.
            if (!initialState) {
                channelSink.onNext(button.isChecked());
            }
            // Attaching last replaces whatever listener the button already had.
            button.setOnCheckedChangeListener(checkedChangeListener);
        }

    }
}
