package unnamed;

import com.google.android.material.slider.Slider;

public final class SliderValueListener extends FlagBase implements SliderChangeListener {

  public final ChannelSink listener;
  public final SliderValueObserver owner;

  public SliderValueListener(ChannelSink channelSink, SliderValueObserver sliderObserver) {
    super();
    listener = channelSink;
    owner = sliderObserver;
  }

  @Override
  public void onSliderChange(Object slider, float value, boolean fromUser) {
    Slider s = (Slider) slider;
    // Forwards only user-driven changes, and only while the flag is unset.
    if (!get() && fromUser) {
      listener.offer(value);
    }
  }

  @Override public void onDetached() {
    // On detach it removes itself from the observed slider's listener list.
    owner.slider.listeners.remove(this);
  }
}
