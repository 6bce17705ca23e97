/*
 * Passes each new checked state of a compound button to a channel sink as a boolean, and detaches
 * from the button only once however often dispose is called.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * CompoundButtonBinding's listener: each checked change goes to the subscriber until disposed;
 * disposing removes it from the button.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener, Disposable {
    public final ChannelSink emitter;
    public final CompoundButtonBinding binding;
    private volatile boolean disposed;

    public CheckedChangeListener(ChannelSink emitter, CompoundButtonBinding binding) {
        this.emitter = emitter;
        this.binding = binding;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The volatile flag is read here so that a change arriving after dispose, but before the
        // button drops the listener, is not emitted.
        if (!disposed) {
            emitter.onNext(isChecked);
        }
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            binding.button.setOnCheckedChangeListener(null);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
