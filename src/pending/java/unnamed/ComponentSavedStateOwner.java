package unnamed;

import androidx.savedstate.SavedStateRegistry;

public class ComponentSavedStateOwner implements SavedStateOwner {
  public LifecycleRegistry lifecycleRegistry = null;
  public SavedStateController savedStateController = null;

  @Override
  public SavedStateRegistry getSavedStateRegistry() {
    // Null until getLifecycle has run once.
    return savedStateController.savedStateRegistry;
  }

  @Override
  public Component getLifecycle() {
    // Registry and controller are created together on the first call, and the other methods rely
    // on that call having happened.
    if (lifecycleRegistry == null) {
      lifecycleRegistry = new LifecycleRegistry(this);
      savedStateController = new SavedStateController(this);
    }

    return lifecycleRegistry;
  }

  public void handleLifecycleEvent(Component.Event event) {
    LifecycleRegistry registry = lifecycleRegistry;
    registry.enforceMainThreadIfNeeded("handleLifecycleEvent");
    registry.moveToState(event.getTargetState());
  }
}
