/*
 * Wraps each PagingState the paginator emits in a PagingStateLoaded action. The super call records
 * the referenced constructor; invoke builds a new action on every call.
 */
package unnamed;

public final class PagingLoadedFactory extends FunctionReferenceImpl implements Function1<PagingState<MyPurchaseItem.Booster>, ArchiveViewModel.Action.PagingStateLoaded> {

   public static final PagingLoadedFactory INSTANCE = new PagingLoadedFactory();

   public PagingLoadedFactory() {
      super(1, ArchiveViewModel.Action.PagingStateLoaded.class, "<init>", "<init>(Lru/syrelio/paging/PagingState;)V", 0);
   }

   public ArchiveViewModel.Action.PagingStateLoaded invoke(Object state) {
      return new ArchiveViewModel.Action.PagingStateLoaded((PagingState<MyPurchaseItem.Booster>) state);
   }
}
