package unnamed;

/** Pops the stack back to its first entry when it has any entries. */
public final class RemoveFirstItemAction extends FunctionBase implements UnaryFunction<NavigationStack, UnitValue> {
  public static final RemoveFirstItemAction INSTANCE = new RemoveFirstItemAction();

  public RemoveFirstItemAction() {
    super(1);
  }

  @Override
  public Object invoke(Object p1) {
    NavigationStack stack = (NavigationStack) p1;
    // Guards the get(0) below; an empty stack is left unchanged and UnitValue is still returned.
    if (stack.getEntryCount() > 0) {
      stack.popTo(((NavigationStack.Entry) stack.entries.get(0)).getId(), 0);
    }
    return UnitValue.INSTANCE;
  }
}
