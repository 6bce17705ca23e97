package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public class ComponentSavedStateOwner implements SavedStateRegistryOwner {
  public LifecycleRegistry lifecycleRegistry = null;
  public SavedStateController savedStateController = null;

  @Override
  public SavedStateRegistry getSavedStateRegistry() {
    // The controller is created by getLifecycle on its first run.
    getLifecycle();
    return savedStateController.savedStateRegistry;
  }

  @Override
  public Lifecycle getLifecycle() {
    // Registry and controller are created together on the first call; the other methods make
    // that call first.
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new LifecycleRegistry(this);
      savedStateController = new SavedStateController(this);
    }

    return lifecycleRegistry;
  }

  public void handleLifecycleEvent(Lifecycle.Event event) {
    getLifecycle();
    LifecycleRegistry registry = lifecycleRegistry;
    registry.enforceMainThreadIfNeeded("handleLifecycleEvent");
    registry.moveToState(event.getTargetState());
  }
}
