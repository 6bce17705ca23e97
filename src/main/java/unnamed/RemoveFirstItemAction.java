package unnamed;

import androidx.fragment.app.FragmentManager;

/** Pops the stack back to its first entry when it has any entries. */
public final class RemoveFirstItemAction extends FunctionBase implements UnaryFunction<FragmentManager, UnitValue> {
  public static final RemoveFirstItemAction INSTANCE = new RemoveFirstItemAction();

  public RemoveFirstItemAction() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    FragmentManager stack = (FragmentManager) p1;
    // Guards the get(0) below; an empty stack is left unchanged and UnitValue is still returned.
    if (stack.getBackStackEntryCount() > 0) {
      stack.popBackStack(stack.getBackStackEntryAt(0).getId(), 0);
    }
    return UnitValue.INSTANCE;
  }
}
