/*
 * Forwards slider value changes to a ChannelSink and detaches itself from the observed slider when
 * disposed.
 */
package unnamed;

import com.google.android.material.slider.Slider;

public final class SliderValueListener extends ListenerDisposable implements Slider.OnChangeListener {

  public final ChannelSink listener;
  public final SliderValueObserver owner;

  public SliderValueListener(ChannelSink channelSink, SliderValueObserver sliderObserver) {
    super();
    listener = channelSink;
    owner = sliderObserver;
  }

  @Override
  public void onValueChange(Slider slider, float value, boolean fromUser) {
    // Only user-made changes pass, so values set in code are not echoed back; once get() is true,
    // nothing is forwarded.
    if (!get() && fromUser) {
      listener.onNext(value);
    }
  }

  @Override public void onDisposed() {
    // When disposed it removes itself from the observed slider's listener list.
    owner.slider.removeOnChangeListener(this);
  }
}
