/*
 * Shared function reference to the PageLoaded constructor; each PagedList passed to invoke is
 * wrapped as a PageLoaded paging event.
 */
package unnamed;

public final class PageWrapperFunction extends FunctionRef implements Function1 {
    public static final PageWrapperFunction INSTANCE = new PageWrapperFunction();

    @Override
    public Object invoke(Object page) {
        return new PagingState.Event.PageLoaded<>((PagedList) page);
    }

    public PageWrapperFunction() {
        super(1, PagingState.Event.PageLoaded.class, "<init>", "<init>(Lru/syrelio/paging/Page;)V", 0);
    }
}
