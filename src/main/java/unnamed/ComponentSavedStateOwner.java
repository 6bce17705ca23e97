package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public class ComponentSavedStateOwner implements SavedStateRegistryOwner {
  public LifecycleRegistry lifecycleRegistry = null;
  public SavedStateController savedStateController = null;

  @Override
  public SavedStateRegistry getSavedStateRegistry() {
    // Null until getLifecycle has run once.
    return savedStateController.savedStateRegistry;
  }

  @Override
  public Lifecycle getLifecycle() {
    // Registry and controller are created together on the first call, and the other methods rely
    // on that call having happened.
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new LifecycleRegistry(this);
      savedStateController = new SavedStateController(this);
    }

    return lifecycleRegistry;
  }

  public void handleLifecycleEvent(Lifecycle.Event event) {
    LifecycleRegistry registry = lifecycleRegistry;
    registry.enforceMainThreadIfNeeded("handleLifecycleEvent");
    registry.moveToState(event.getTargetState());
  }
}
