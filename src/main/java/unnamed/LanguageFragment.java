/*
 * Lists languages with the selected one checked. Its presenter is built on demand from an
 * AppComponent and a Stateful looked up for this fragment, and is bound to the lifecycle in
 * onCreate. Each state it sends to onStateChanged becomes a new list of Checked rows for the
 * adapter. View lookups are memoised in a map that is cleared when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vtaxi.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import ru.syrelio.view.insets.WindowInsets;

public final class LanguageFragment extends BaseFragment
                                    implements OrderActions, LanguageContract {
  public final PresenterHolder<LanguagePresenter> viewModelProvider;
  public HashMap viewCache;
  public final TypedSupplier<Language> languageSource;
  public final DelegatingAdapter<Checked<Language>> adapter;
  public final ItemDelegate<Checked<Language>> adapterDelegate;
  {
    layoutId = R.layout.screen_language;
    final class PresenterProvider extends Lambda implements Function0<LanguagePresenter> {
      @Override
      public LanguagePresenter invoke() {
        // Each lookup fails fast with IllegalStateException naming the missing class rather than
        // building a view model with a null dependency.
        Object foundComponent = DependencyLocator.findDependency(LanguageFragment.this, AppComponent.class, false);
        if (foundComponent == null) {
          throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found").toString());
        }
        AppComponent appComponent = (AppComponent) foundComponent;
        Object foundStateful = DependencyLocator.findDependency(LanguageFragment.this, Stateful.class, false);
        if (foundStateful == null) {
          throw new IllegalStateException(TextUtils2.concatClass("Dependency for class: ", Stateful.class, " not found").toString());
        }
        Stateful stateful = (Stateful) foundStateful;
        LanguageViewModel viewModel = new LanguageViewModel(stateful.getState(), appComponent.settings());
        return new DelegatingSubscription(viewModel);
      }

      public PresenterProvider() {
        super(0);
      }
    }

    viewModelProvider = TaxiUtils.createLazyProvider(this, new PresenterProvider());
    languageSource = new EventSubjectImpl();

    final class ItemInitializer extends Lambda implements Function1<ItemViewHolder<Checked<Language>>, UnitValue> {
      @Override
      public Object invoke(Object item) {
        ItemViewHolder<Checked<Language>> holder = (ItemViewHolder<Checked<Language>>) item;
        // Click listener and bind callback are set once per created holder, and each is given the
        // fragment and the holder.
        holder.itemView.setOnClickListener(new ItemClickListener2(LanguageFragment.this, holder));
        holder.setBindCallback(new LanguageRowBinder(LanguageFragment.this, holder));
        return UnitValue.INSTANCE;
      }

      public ItemInitializer() {
        super(1);
      }
    }

    // RowItemFilter accepts only Checked items; RowFactory creates a full-width RowView for each
    // new holder.
    adapterDelegate = new ViewHolderFactory(RowItemFilter.instance, RowFactory.instance, new ItemInitializer());
    adapter = new DelegatingAdapter(new DiffItemCallback(), adapterDelegate);
  }

  @Override
  public void onViewCreated(View view, Bundle savedState) {
    // Root top and bottom padding follow window insets, observed under the view's lifecycle owner.
    WindowInsets.observe(getViewLifecycleOwner(), new InsetsPaddingListener(view));
    RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.languageList);
    // Orientation 1 is vertical, with reverseLayout false.
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
    ((RecyclerView)this.findViewCached(R.id.languageList)).setAdapter(this.adapter);
    ((RecyclerView)this.findViewCached(R.id.languageList)).setItemAnimator(null);
    // With the item animator cleared above, list updates apply without change animations.
    Context context = view.getContext();
    ((RecyclerView)this.findViewCached(R.id.languageList)).addItemDecoration(new InsetDividerDecoration(view.getContext(), 0, SpannableUtilsKt.dimenToPx(context, 16), 0, 0, 0, null, 122));
  }

  @Override
  public void onStateChanged(Object state) {
    LanguageViewModel.State languageState = (LanguageViewModel.State) state;
    DelegatingAdapter<Checked<Language>> currentAdapter = this.adapter;
    // Selection is matched by reference, so an equal but distinct object stays unchecked.
    Iterable languages = languageState.languages;
    ArrayList items = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(languages, 10));
    for (Language language : (Iterable<Language>) languages) {
      items.add(new Checked(language, language == languageState.selected));
    }
    // A fresh list is built for every state, so the list submitted earlier is never changed in
    // place.
    currentAdapter.submitList(items, null);
  }

  @Override
  public SubscribableSource getLanguages() {
    return this.languageSource;
  }

  @Override
  public SubscribableSource<UnitValue> createToolbarEvents() {
    Toolbar view = (Toolbar)this.findViewCached(R.id.toolbar);
    return new ToolbarNavigationSource(view);
  }

  @Override public PresenterHolder<LanguagePresenter> getViewModelProvider() {
    return viewModelProvider;
  }

  /**
   * Memoises lookups under rootView by id. With no root it returns null and caches nothing. A
   * cached null reads as a miss, so that id is looked up again.
   */
  public View findViewCached(int id) {
    if(this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if(view != null) {
      return view;
    }
    View root = this.rootView;
    if(root == null) {
      return null;
    }
    view = root.findViewById(id);
    this.viewCache.put(id, view);
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // get() builds the presenter here, so both dependencies must be findable by onCreate; its view
    // model is bound to the lifecycle with START_STOP.
    ModelMappersKt.bindLifecycle(viewModelProvider.get().getViewModel(), lifecycleRegistry, this, ProfileAction.START_STOP);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so views of the destroyed hierarchy are not returned for a newly created view.
    if(this.viewCache != null) {
      this.viewCache.clear();
    }
  }
}
