/*
 * Screen showing a paged list of support issues. A presenter is built from the Stateful and
 * AppComponent dependencies and bound to the lifecycle in onCreate. It pushes states into
 * renderState, which turns each paging state into one adapter list: a loading row, an error stub,
 * an empty stub, or the content with an optional trailing page-loading or page-error row. User
 * input flows back through the item-click, retry and refresh relays, and through scroll and
 * toolbar sources built on cached views. Views are found through findCachedView, whose cache
 * onDestroyView clears.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

import ru.syrelio.ui.kit.RowView;
import ru.syrelio.view.insets.WindowInsets;

public final class IssuesFragment extends BaseFragment implements NavigationHost, IssuesView {

    /**
     * Created on first lookup and maps view ids to views found under rootView. It is cleared when
     * the view is destroyed, so a new layout is searched again.
     */
    public HashMap viewCache;
    public final PresenterHolder<OrderStateSource> presenterProvider = TaxiUtils.createLazyProvider(this, new PresenterFactory());
    public final TypedSupplier<HistoryItem> itemClicks = new EventSubjectImpl<>();
    public final TypedSupplier<UnitValue> retryRelay = new EventSubjectImpl<>();
    public final TypedSupplier<UnitValue> refreshRelay = new EventSubjectImpl<>();

    /**
     * Both error stubs below share retryAction, so their buttons emit into retryRelay.
     * refreshAction is given to the page-error row and emits into refreshRelay.
     */
    public final Function0<UnitValue> retryAction = new ClickAction(0, this);
    public final Function0<UnitValue> refreshAction = new ClickAction(1, this);
    public final StubDialogParams networkErrorState = new StubDialogParams(R.drawable.ic_warning_100, R.string.network_unavailable_large, R.string.retry, retryAction, null, null, 48);
    public final StubDialogParams genericErrorState = new StubDialogParams(R.drawable.ic_unknown_100, R.string.something_went_wrong_large, R.string.retry, retryAction, null, null, 48);

    /**
     * Overwritten by every rendered state. ItemBinder reads it at bind time to pick the date
     * locale, so rows bound before any state arrives use this default.
     */
    public Language locale = Language.ENGLISH_UK;

    /**
     * Handles only HistoryItem entries, as selected by ItemFilter. Loading, error, idle and empty
     * entries go to the adapter's other delegates.
     */
    public final ItemDelegate<Object> itemFactory = new ViewHolderFactory(ItemFilter.INSTANCE, new ItemViewFactory(), new ItemBinder());
    /**
     * Besides issue rows, the adapter carries delegates for the loading, error, idle,
     * empty-loading and empty-title rows. onViewCreated looks up itemFactory's position to give
     * issue rows a divider style.
     */
    public final DelegatingAdapter<Object> issuesAdapter = new DelegatingAdapter<>(new DiffItemCallback(), itemFactory, TaxiUtils.loadingState(), TaxiUtils.errorState(), TaxiUtils.idleState(), TaxiUtils.emptyLoadingState(), TaxiUtils.emptyStateTitle());

    public IssuesFragment() {
        layoutId = R.layout.screen_my_issues;
    }

    // Builds the presenter from the app's component and the navigation of the host (Stateful).
    final class PresenterFactory extends Lambda implements Function0<OrderStateSource> {
        PresenterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Both dependencies are looked up from this fragment. A missing one throws
            // IllegalStateException naming the class.
            Object supportDependency = DependencyLocator.findDependency(IssuesFragment.this, Stateful.class, false);
            if (supportDependency == null) {
                String message = StringHelpers.concat("Dependency for class: ", Stateful.class, " not found");
                throw new IllegalStateException(message.toString());
            }
            Stateful supportDependencies = (Stateful) supportDependency;
            Object appDependency = DependencyLocator.findDependency(IssuesFragment.this, AppComponent.class, false);
            if (appDependency == null) {
                String message = StringHelpers.concat("Dependency for class: ", AppComponent.class, " not found");
                throw new IllegalStateException(message.toString());
            }
            AppComponent appDependencies = (AppComponent) appDependency;
            // The view model takes the history mapper and settings from the app component and the
            // state from the host, and is wrapped in DelegatingIntSource before reaching the
            // holder.
            IssuesViewModel presenter = new IssuesViewModel(appDependencies.historyMapper(), appDependencies.appSettings(), supportDependencies.getState());
            return new DelegatingIntSource(presenter);
        }
    }

    final class ItemViewFactory extends Lambda implements Function1<ViewGroup, View> {
        ItemViewFactory() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            ViewGroup parent = (ViewGroup) o;
            LinearLayout row = new RowView(parent.getContext());
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list width and its
            // height fits its content.
            row.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            row.setBackgroundColor(SpannableUtilsKt.resolveColor(IssuesFragment.this.requireContext(), android.R.attr.colorBackground));
            return row;
        }
    }

    final class ItemBinder extends Lambda implements Function1<ItemViewHolder<HistoryItem>, UnitValue> {
        ItemBinder() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            ItemViewHolder holder = (ItemViewHolder) o;
            // A fresh formatter is built on every bind from the localized pattern. The language
            // ordinal picks the locale: 0 is primary, 1 secondary and 2 tertiary. Any other
            // ordinal throws NoWhenBranchMatchedException.
            String pattern = holder.context.getString(R.string.support_issue_date_format);
            int ordinal = IssuesFragment.this.locale.ordinal();
            Locale dateLocale;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    AppLocales locales = AppLocales.INSTANCE;
                    dateLocale = AppLocales.tertiary;
                } else {
                    AppLocales locales = AppLocales.INSTANCE;
                    dateLocale = AppLocales.secondary;
                }
            } else {
                AppLocales locales = AppLocales.INSTANCE;
                dateLocale = AppLocales.primary;
            }
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern, dateLocale);
            // setOnClickListener replaces the listener left from the holder's previous item, so
            // each click refers to the item bound now.
            holder.itemView.setOnClickListener(new IssueClickListener(IssuesFragment.this, holder));
            holder.setBindCallback(new IssueBinder(holder, formatter));
            return UnitValue.INSTANCE;
        }
    }

    @Override
    public SubscribableSource<Integer> getScrollEvents() {
        // findCachedView returns null while there is no root view, so this should be asked for
        // only once the view exists.
        final RecyclerView issuesList = (RecyclerView) findCachedView(R.id.issuesList);
        return new RecyclerScrollSource(issuesList);
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        // The insets subscription is tied to the view's lifecycle owner, so it follows the view
        // rather than the fragment.
        WindowInsets.instance.subscribe(getViewLifecycleOwner(), new InsetsListener(itemView));

        RecyclerView issuesList = (RecyclerView) findCachedView(R.id.issuesList);
        Context context = itemView.getContext();
        issuesList.setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findCachedView(R.id.issuesList)).setAdapter(issuesAdapter);

        // The issue delegate's position in the adapter. The decoration below pairs its divider
        // style with this index.
        Integer index = issuesAdapter.indexOfDelegate(itemFactory);
        // The sizes 1 and 16 are converted to pixels for this view's context. The divider takes
        // the theme's background color.
        int dividerSize = SpannableUtilsKt.dimenToPx(itemView.getContext(), 1);
        int startInset = SpannableUtilsKt.dimenToPx(itemView.getContext(), 16);
        int divColor = SpannableUtilsKt.resolveColor(itemView.getContext(), android.R.attr.colorBackground);

        SeparatorDecoration decoration = new SeparatorDecoration(new Pair[]{new Pair<>(index, new SeparatorDecoration.DividerStyle(0, dividerSize, startInset, 0, divColor))});
        ((RecyclerView) findCachedView(R.id.issuesList)).addItemDecoration(decoration);
    }

    @Override
    public SubscribableSource<UnitValue> getToolbarEvents() {
        final Toolbar toolbar = (Toolbar) findCachedView(R.id.toolbar);
        return new ToolbarNavigationSource(toolbar);
    }

    @Override
    public SubscribableSource getItemClicks() {
        return itemClicks;
    }

    @Override
    public void renderState(Object state) {
        IssuesViewModel.PagingUiState uiState = (IssuesViewModel.PagingUiState) state;
        locale = uiState.language;
        PagingState pagingState = uiState.pagingState;
        DelegatingAdapter<Object> adapter = issuesAdapter;
        List data;

        // The checks run in priority order: full-screen loading, then error, then content. For
        // example, loading true together with a leftover error still shows only the loading row.
        if (pagingState.loading) {
            data = Collections.singletonList(LoadingItem.INSTANCE);
        } else if (pagingState.error != null) {
            // A NetworkError gets the network stub and every other error gets the generic one.
            // Both retry through retryRelay.
            data = Collections.singletonList(pagingState.error instanceof NetworkError ? networkErrorState : genericErrorState);
        } else {
            List content = pagingState.content;
            if (content == null) {
                // Null content, before any page has arrived, gives an empty list, while an empty
                // page shows the empty-issues stub.
                data = Collections.emptyList();
            } else if (content.isEmpty()) {
                data = Collections.singletonList(new StubDialogParams(R.drawable.ic_unknown_100, R.string.support_my_issues_empty_stub_description, null, null, null, null, 60));
            } else if (pagingState.pageLoading) {
                // The page loading row is appended as the last entry while the next page loads.
                data = CollectionUtils.plus(pagingState.content, PageLoadingItem.INSTANCE);
            } else {
                Throwable pageError = pagingState.pageError;
                if (pageError != null) {
                    // A page error keeps the loaded rows and adds a small error row, worded for
                    // network or other failures, whose action emits into refreshRelay.
                    int rId = pageError instanceof NetworkError ? R.string.network_unavailable_small : R.string.something_went_wrong_small;
                    data = CollectionUtils.plus(pagingState.content, new PageLoadingError(rId, refreshAction));
                } else {
                    // Both branches return the content unchanged, so after the last page no
                    // trailing row is added.
                    data = pagingState.isLastPage() ? pagingState.content : pagingState.content;
                }
            }
        }

        // Every render replaces the whole list at once and passes no commit callback.
        adapter.submitList(data, null);
    }

    @Override
    public PresenterHolder<OrderStateSource> getPresenterProvider() {
        return presenterProvider;
    }

    @Override
    public SubscribableSource getRetryEvents() {
        return retryRelay;
    }

    @Override
    public SubscribableSource getRefreshEvents() {
        return refreshRelay;
    }

    /**
     * Returns null without caching anything when rootView is null. A null cached for an id is
     * treated as a miss, so the lookup is tried again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.rootView;
            if (root == null) {
                return null;
            } else {
                view = root.findViewById(id);
                this.viewCache.put(id, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider's presenter supplies the order state, which is bound to this fragment's
        // lifecycle with START_STOP before any view exists.
        ModelMappersKt.bindLifecycle(presenterProvider.get().getOrderState(), getLifecycle(), this, ProfileAction.START_STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((RecyclerView) findCachedView(R.id.issuesList)).setAdapter(null);
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
