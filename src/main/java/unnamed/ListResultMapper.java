/*
 * Builds a Loaded action from a paging state. Each content item is converted with an ItemConverter
 * tied to this mapper. The loading flags and errors are copied unchanged. The action carries both
 * the mapped state and the original unmapped list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

/** Maps the items of a paging state and wraps the mapped state in a loaded action. */
public final class ListResultMapper extends Lambda implements Function1<PagingState<BaseOrder>, PagingViewModel.Action.Loaded> {
  public final PagingViewModel viewModel;

  @Override
  public Object invoke(Object result) {
    PagingState it = (PagingState) result;
    ItemConverter mapper = new ItemConverter(this);
    Iterable content = it.content;
    LastPageSource noLastPage = null;
    ArrayList iterable;
    if (content != null) {
      // Presizes the list to the collection's size, or to 10 when the content is not a Collection.
      int size = CollectionsKt.collectionSizeOrDefault(content, 10);
      iterable = new ArrayList<>(size);
      for (Object item : content) {
        iterable.add(mapper.invoke(item));
      }
    } else {
      // Null content stays null, so "not loaded yet" is kept distinct from an empty list.
      iterable = null;
    }
    boolean loading = it.loading;
    Throwable error = it.error;
    boolean pageLoading = it.pageLoading;
    Throwable pageError = it.pageError;
    // A LastPageSource is only created when the source state has a last page, and it shares the
    // same converter. Otherwise the mapped state gets null.
    LastPageSource lastPageSource = it.lastPage != null ? new LastPageSource(it, mapper) : noLastPage;
    PagingState mapped = new PagingState<>(iterable, loading, error, pageLoading, pageError, lastPageSource);
    // The unmapped list is passed along with the mapped state.
    List original = it.content;
    return new PagingViewModel.Action.Loaded(mapped, original);
  }

  public ListResultMapper(PagingViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }
}
