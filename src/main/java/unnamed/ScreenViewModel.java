/*
 * Accessors a screen uses to reach its state, presenter and event dispatcher.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

public interface ScreenViewModel {

  LiveData<LifecycleOwner> getState();

  CarouselView getPresenter();

  CameraEventDispatcher getEvents();

}
