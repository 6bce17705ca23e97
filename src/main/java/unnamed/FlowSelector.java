/*
 * Picks one click stream of a ProjectActions view by kind, with one shared instance per kind. ROOT
 * gives backClicks, CHILD confirmClicks, LIST cancelClicks and SUMMARY actionClicks.
 * AddressListViewModel binds each one to the ActionInvoker of the same kind.
 */
package unnamed;

public final class FlowSelector extends Lambda implements Function1<ProjectActions, SubscribableSource<? extends UnitValue>> {
  @Override
  public final Object invoke(Object p1) {
    ProjectActions view = (ProjectActions) p1;
    switch (this.kind) {
      case 0 : {
        return view.backClicks();
      }
      case 1 : {
        return view.confirmClicks();
      }
      case 2 : {
        return view.cancelClicks();
      }
      case 3 : {
        return view.actionClicks();
      }
      // Only kinds 0 to 3 are created, so any other kind throws a NullPointerException here.
      default : {
        throw null;
      }
    }
  }

  public static final FlowSelector ROOT;
  public static final FlowSelector CHILD;
  public static final FlowSelector LIST;
  public static final FlowSelector SUMMARY;

  public FlowSelector(int kind) {
    super(1);
    this.kind = kind;
  }

  static {
    FlowSelector selector;
    selector = new FlowSelector(0);
    ROOT = selector;
    selector = new FlowSelector(1);
    CHILD = selector;
    selector = new FlowSelector(2);
    LIST = selector;
    selector = new FlowSelector(3);
    SUMMARY = selector;
  }

  public final int kind;
}
