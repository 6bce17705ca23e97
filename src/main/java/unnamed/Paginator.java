package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A list loaded page by page through a PageLoader. commands takes REFRESH (the first page again)
 * and LOAD_NEXT_PAGE (the page at the offset of the items loaded so far; ignored while a load runs,
 * before the first page, after a failed page until a refresh, or once a page said no more follow).
 * states gives the current PagingState at once and every change after it. Loads are subscribed on
 * the io scheduler; a refresh drops the answer of a page load still running.
 */
public final class Paginator<T> {

    /** Loads the page that starts at offset; previous is the last page loaded (null for the first). */
    public interface PageLoader<T> {
        SingleValue<PagedList<T>> loadPage(int offset, PagedList<T> previous);
    }

    public final PageLoader<T> loader;
    public final TypedSupplier<PagingCommand> commands = new EventSubjectImpl<>();
    public final ObservableState<PagingState<T>> states = new ObservableState<>(new PagingState<T>());
    private Disposable running;
    private int generation;

    public Paginator(PageLoader<T> loader) {
        this.loader = loader;
        Rx.subscribe(commands, false, null, null, null, command -> {
            if (command == PagingCommand.REFRESH) {
                refresh();
            } else {
                loadNextPage();
            }
            return UnitValue.INSTANCE;
        }, 14);
    }

    public PagingState<T> currentState() {
        return states.getValue();
    }

    private synchronized void refresh() {
        PagingState<T> state = currentState();
        states.setValue(new PagingState<T>(state.content, true, null, false, null, state.lastPage));
        load(0, null, true);
    }

    private synchronized void loadNextPage() {
        PagingState<T> state = currentState();
        if (state.loading || state.pageLoading || state.pageError != null || state.lastPage == null
                || !state.lastPage.hasMore()) {
            return;
        }
        states.setValue(new PagingState<T>(state.content, false, null, true, null, state.lastPage));
        load(state.getContentSize(), state.lastPage, false);
    }

    private void load(int offset, PagedList<T> previous, boolean first) {
        if (running != null) {
            running.dispose();
        }
        final int current = ++generation;
        // Each loaded page comes as the paging state's PageLoaded event (PageWrapperFunction).
        running = Rx.subscribe(new MappedObservable<PagedList<T>, PagingState.Event.PageLoaded<T>>(
                        new ScheduledObservable<PagedList<T>>(new SingleAsSource<PagedList<T>>(loader.loadPage(offset, previous)), SchedulerProvider.io()),
                        PageWrapperFunction.INSTANCE),
                false, null,
                error -> {
                    loaded(current, first, null, (Throwable) error);
                    return UnitValue.INSTANCE;
                },
                null,
                event -> {
                    loaded(current, first, ((PagingState.Event.PageLoaded<T>) event).page, null);
                    return UnitValue.INSTANCE;
                }, 10);
    }

    private synchronized void loaded(int forGeneration, boolean first, PagedList<T> page, Throwable error) {
        if (forGeneration != generation) {
            return;
        }
        PagingState<T> state = currentState();
        if (error != null) {
            states.setValue(first
                    ? new PagingState<T>(state.content, false, error, false, null, state.lastPage)
                    : new PagingState<T>(state.content, false, null, false, error, state.lastPage));
            return;
        }
        List<T> content = new ArrayList<>();
        if (!first && state.content != null) {
            content.addAll(state.content);
        }
        content.addAll(page.getItems());
        states.setValue(new PagingState<T>(content, false, null, false, null, page));
    }
}
