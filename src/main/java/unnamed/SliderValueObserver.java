/*
 * Turns Slider value changes into emissions on a ChannelSink. The sink receives a
 * SliderValueListener as its handle before anything is emitted. The current value is emitted next
 * when emitCurrent is set, and only then is the listener attached, so the current value comes
 * before any change.
 */
package unnamed;

import android.os.Looper;

import com.google.android.material.slider.Slider;

public final class SliderValueObserver implements Observable {
  public final Slider slider;
  public final boolean emitCurrent;

  public SliderValueObserver(Slider slider, boolean emitCurrent) {
    this.slider = slider;
    this.emitCurrent = emitCurrent;
  }

  @Override
  public void subscribe(Observer2 receiver) {
    ChannelSink lifecycle = (ChannelSink) receiver;
    // Off the main looper, the sink still gets a fresh AtomicCancellable, then an
    // IllegalStateException naming the current thread, and no listener is added.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      lifecycle.receive(new AtomicCancellable());
      lifecycle.onError(new IllegalStateException(TextUtils2.appendThreadName(TextUtils2.newBuilder("Expected to be called on the main thread but was: "))));
        return;
    }
    final SliderValueListener slice = new SliderValueListener(lifecycle, this);
    lifecycle.receive(slice);
    if (this.emitCurrent) {
        lifecycle.emit(this.slider.getValue());
    }
    this.slider.addOnChangeListener(slice);
  }
}
