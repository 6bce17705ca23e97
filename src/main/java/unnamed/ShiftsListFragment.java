/*
 * Screen listing purchasable shifts for a strip of seven days. User actions leave through four
 * EventSubjects (day index, date, purchase, confirm) that are exposed by the ShiftsListView
 * getters. State comes back through renderState, showError and showBuyDialog. renderState decides
 * whether the list shows a loader, an error stub, an empty stub or the shifts, and it marks the
 * selected day. Views are looked up through findViewCached, whose cache is cleared in
 * onDestroyView. The buy dialog's buy button routes the chosen shift to confirmSubject through
 * DialogButtonListener.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.vtaxi.app.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoField;

import ru.syrelio.ui.kit.DayView;
import ru.syrelio.utils.dialog.DialogDelegate;
import ru.syrelio.utils.dialog.LoaderDelegate;

public final class ShiftsListFragment extends BaseFragment implements OrderActions, ShiftsListView {

	/**
	 * Presenter built on demand by PresenterProvider; onCreate binds its view model to this
	 * fragment's lifecycle.
	 */
	public final PresenterHolder<BoosterShiftsPresenter> presenterProvider = TaxiUtils.createLazyProvider(this, new PresenterProvider());

	public final EventSubject<Integer> dayIndexSubject = new EventSubjectImpl<>();

	public final EventSubject<UnitValue> dateSubject = new EventSubjectImpl<>();

	public final EventSubject<ImageMetrics.ShiftItem> purchaseSubject = new EventSubjectImpl<>();

	public final EventSubject<ImageMetrics.ShiftItem> confirmSubject = new EventSubjectImpl<>();

	public final DialogDelegate dialogDelegate = new DialogDelegate(this);

	public final LoaderDelegate loaderDelegate = new LoaderDelegate(this);

	/**
	 * Renders shift rows with view_booster_item; a row's purchase click goes to
	 * PurchaseClickHandler, which emits into purchaseSubject.
	 */
	public final ItemDelegate<Object> itemsAdapter = new ViewHolderFactory(BoosterItemMatcher.INSTANCE, new ItemLayout(R.layout.view_booster_item), new BoosterShiftsItemFactory(new PurchaseClickHandler()));

	/**
	 * Combines the shift delegate with the loading, idle and empty-state delegates; renderState
	 * submits either one placeholder item or the whole shift list.
	 */
	public final DelegatingAdapter<Object> concatAdapter = new DelegatingAdapter(new ItemDiffCallback(), itemsAdapter, TaxiUtils.emptyLoadingState(), TaxiUtils.idleState(), TaxiUtils.emptyStateTitle());

	/**
	 * Map from view id to View, created on the first findViewCached call and cleared in
	 * onDestroyView.
	 */
	public HashMap viewCache;

	public ShiftsListFragment() {
		layoutId = R.layout.screen_shifts_list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Ties the presenter's view model to this fragment's lifecycle with
		// ProfileAction.START_STOP.
		ModelMappersKt.bindLifecycle(presenterProvider.get().getViewModel(), lifecycleRegistry, this, ProfileAction.START_STOP);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Each day cell sends its zero-based position 0..6 through IndexedClickListener; this
		// order must match listOfDay in renderState.
		findViewCached(R.id.firstDay).setOnClickListener(new IndexedClickListener(0, this));

		findViewCached(R.id.secondDay).setOnClickListener(new IndexedClickListener(1, this));

		findViewCached(R.id.thirdDay).setOnClickListener(new IndexedClickListener(2, this));

		findViewCached(R.id.fourthDay).setOnClickListener(new IndexedClickListener(3, this));

		findViewCached(R.id.fifthDay).setOnClickListener(new IndexedClickListener(4, this));

		findViewCached(R.id.sixthDay).setOnClickListener(new IndexedClickListener(5, this));

		findViewCached(R.id.seventhDay).setOnClickListener(new IndexedClickListener(6, this));

		((RecyclerView)findViewCached(R.id.shiftsList)).setLayoutManager(new LinearLayoutManager(requireContext()));

		((RecyclerView)findViewCached(R.id.shiftsList)).setAdapter(concatAdapter);

		// Position of the shift delegate in the adapter. SpacingItemDecoration is keyed by it, so
		// the 16 dp spacing is tied to that delegate.
		int itemsPosition = concatAdapter.indexOfDelegate(itemsAdapter);

		// Converts 16 dp to pixels for the current display density.
		int space = (int)SpannableUtilsKt.dpToPx(requireContext(), 16);
		((RecyclerView)findViewCached(R.id.shiftsList)).addItemDecoration(new SpacingItemDecoration(new kotlin.Pair[]{new kotlin.Pair<>(itemsPosition, new SpacingItemDecoration.Spacing(space))}));

		((RecyclerView)findViewCached(R.id.shiftsList)).setItemAnimator(null);
	}

	@Override
	public void renderState(Object state) {
		BoosterShiftsViewModel.State localState = (BoosterShiftsViewModel.State)state;

		// The full-screen loader is toggled on its own, apart from what the list shows.
		loaderDelegate.setLoaderVisible(localState.fullScreenLoading);
		// Branch order matters: listLoading wins over error, and error wins over the empty check.
		// Shifts are submitted only when the screen is not loading, error is null and the list is
		// non-empty.
		if(localState.listLoading) {
			concatAdapter.submitList(Collections.singletonList(LoadingItem.INSTANCE), null);
		} else if(localState.error != null) {
			// Network failures get the offline stub and any other error gets the generic one. Both
			// retry through ErrorRetryAction, told apart by index 0 or 1.
			if(localState.error instanceof WrappedIOException) {
				concatAdapter.submitList(Collections.singletonList(
						new StubDialogParams(R.drawable.ic_warning_100, R.string.network_unavailable_large, R.string.retry, new ErrorRetryAction(0, this), null, null, 48)), null);
			} else {
				concatAdapter.submitList(Collections.singletonList(
						new StubDialogParams(R.drawable.ic_unknown_100, R.string.something_went_wrong_large, R.string.retry, new ErrorRetryAction(1, this), null, null, 48)), null);
			}
		} else if(localState.shifts.isEmpty()) {
			// An empty result gets a stub with no retry button.
			concatAdapter.submitList(Collections.singletonList(
					new StubDialogParams(R.drawable.ic_time_back_100, R.string.purchase_booster_empty_data, null, null, null, null, 48)), null);
		} else {
			concatAdapter.submitList(localState.shifts, null);
		}

		int index = 0;
		DayView[] listOfDay = {(DayView)findViewCached(R.id.firstDay),
				(DayView)findViewCached(R.id.secondDay),
				(DayView)findViewCached(R.id.thirdDay),
				(DayView)findViewCached(R.id.fourthDay),
				(DayView)findViewCached(R.id.fifthDay),
				(DayView)findViewCached(R.id.sixthDay),
				(DayView)findViewCached(R.id.seventhDay)};
		// At most one cell is selected, e.g. selected 2 highlights thirdDay. A value outside 0..6
		// leaves every cell unselected.
		for(DayView day : listOfDay) {
			day.setSelected(index++ == localState.selected);
		}

		// Needs nextSevenDays.days to hold at least seven dates, otherwise the array index fails.
		for(int i = 0; i < 7; i++) {
			// For example, a date on the 5th of its month shows "5".
			listOfDay[i].setDayNumber(String.valueOf(localState.nextSevenDays.days[i].getDayOfMonth()));
			LocalDate weekDay = localState.nextSevenDays.days[i];
			Objects.requireNonNull(weekDay);
			// Short day-of-week name in the state's locale
			DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
			// Only the day-of-week field in its short form, e.g. "Mon" for an English locale.
			formatterBuilder.appendText(ChronoField.DAY_OF_WEEK, TextStyle.SHORT);
			listOfDay[i].setDayAlphabetic(formatterBuilder.toFormatter(localState.locale).format(weekDay));
		}
	}

	@Override
	public PresenterHolder<BoosterShiftsPresenter> getPresenterProvider() {
		return presenterProvider;
	}

	@Override
	public SubscribableSource getConfirmSubject() {
		return confirmSubject;
	}

	@Override
	public SubscribableSource getDayIndexSubject() {
		return dayIndexSubject;
	}

	@Override
	public SubscribableSource getDateSubject() {
		return dateSubject;
	}

	@Override
	public SubscribableSource getPurchaseSubject() {
		return purchaseSubject;
	}

	@Override
	public void showSnackbar(int res) {
		// Anchored to the shift list view; findViewCached gives null if that view was never cached
		// and rootView is gone.
		Snackbar.make(findViewCached(R.id.shiftsList), getResources().getString(res), Snackbar.LENGTH_SHORT).show();
	}

	@Override
	public void showError(Throwable throwable) {
		// A rating shortfall opens a dialog with the required rating in bold (a required rating of
		// 80 bolds "80"). A balance shortfall opens a plain dialog. OperationException2 and every
		// other error only show short snackbars.
		if(throwable instanceof ExceedsWidthError) {
			ExceedsWidthError error = (ExceedsWidthError)throwable;
			showInfoDialog(SpannableUtilsKt.boldSubstring(getString(R.string.unlimits_not_enough_rating, error.requiredRating), String.valueOf(error.requiredRating)));
		} else if(throwable instanceof ExceedsHeightError) {
			showInfoDialog(getString(R.string.unlimits_not_enough_balance));
		} else if(throwable instanceof OperationException2) {
			showSnackbar(R.string.unlimits_shift_is_unavailable);
		} else {
			showSnackbar(R.string.something_went_wrong);
		}
	}

	@Override
	public void showBuyDialog(ImageMetrics.ShiftItem purchaseSummary, Language userSelectedLanguage) {
		DialogDelegate delegate = this.dialogDelegate;
		AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
		View dialogView = getLayoutInflater().inflate(R.layout.screen_purchase_booster_dialog, null);
		((TextView)dialogView.findViewById(R.id.titleText)).setText(getString(R.string.unlimits_shifts));
		((TextView)dialogView.findViewById(R.id.dateText))
				.setText(formatDate(purchaseSummary.range.getStart(), R.string.unlimits_shift_date_pattern, userSelectedLanguage));
		((TextView)dialogView.findViewById(R.id.timeText))
				.setText(getString(R.string.unlimits_range_string,
						formatDate(purchaseSummary.range.getStart(), R.string.unlimits_shift_time_pattern, userSelectedLanguage),
						formatDate(purchaseSummary.range.getEnd(), R.string.unlimits_shift_time_pattern, userSelectedLanguage)));
		// Percent amounts are kept scaled by 100, so 1550 with isPercent shows 15.5; otherwise the
		// amount is shown unchanged.
		float amount = purchaseSummary.isPercent ? (float)purchaseSummary.amount / 100.0F : (float)purchaseSummary.amount;
		((TextView)dialogView.findViewById(R.id.priceText))
				.setText(getString(R.string.unlimits_balance_in_rubles, TaxiUtils.formatNumber(amount), purchaseSummary.currency));
		((MaterialButton)dialogView.findViewById(R.id.cancelButton))
				.setOnClickListener(new DialogButtonListener(0, this, purchaseSummary, userSelectedLanguage));
		((MaterialButton)dialogView.findViewById(R.id.buyButton))
				.setOnClickListener(new DialogButtonListener(1, this, purchaseSummary, userSelectedLanguage));
		builder.setView(dialogView);
		Dialog dialog = builder.create();
		// A dialog already held by the delegate is dismissed first, so only one stays open. The
		// new one is stored so DialogButtonListener's dismissDialog can close it.
		Dialog previousDialog = delegate.dialog;
		if(previousDialog != null) {
			previousDialog.dismiss();
		}
		delegate.dialog = dialog;
		dialog.show();
	}

	/**
	 * Informational dialog whose single acknowledge button has no listener; like showBuyDialog, it
	 * replaces the delegate's current dialog.
	 */
	public final void showInfoDialog(CharSequence message) {
		DialogDelegate delegate = this.dialogDelegate;
		AlertDialogBuilder builder = new AlertDialogBuilder(requireContext());
		builder.setMessage(message);
		builder.setPositiveButton(R.string.unlimits_understandable, null);
		Dialog dialog = builder.create();
		Dialog previousDialog = delegate.dialog;
		if(previousDialog != null) {
			previousDialog.dismiss();
		}
		delegate.dialog = dialog;
		dialog.show();
	}

	/**
	 * Reads the pattern from resources on each call and formats value in the language's locale
	 * through DatePattern; showBuyDialog uses it for both the date and the start and end times.
	 */
	public final String formatDate(ZonedDateTime value, int resId, Language language) {
		String pattern = getResources().getString(resId);
		// The locale is picked by the ordinal of the selected language
		Locale locale;
		switch(language.ordinal()) {
			case 0:
				locale = LocaleFormatter.firstRegionLocale;
				break;
			case 1:
				locale = LocaleFormatter.secondRegionLocale;
				break;
			case 2:
				locale = LocaleFormatter.thirdRegionLocale;
				break;
			// Reached by any language whose ordinal is above 2.
			default:
				throw new UnreachableStateException();
		}
		return DatePattern
				.create(pattern, locale)
				.format(value);
	}

	/**
	 * Looks a view up once and keeps it by id. While rootView is null it returns null without
	 * caching, so a call made after the view exists still finds it. A null from findViewById is
	 * stored, but the null check treats it as missing and looks it up again next time.
	 */
	public View findViewCached(int id) {
		if(viewCache == null) {
			viewCache = new HashMap();
		}

		View view = (View)viewCache.get(id);
		if(view == null) {
			if(rootView == null) {
				return null;
			}

			view = rootView.findViewById(id);
			viewCache.put(id, view);
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		// After super returns, the list view is still served from the cache. Detaching the adapter
		// drops the RecyclerView's hold on concatAdapter, which lives on as a field. Clearing the
		// cache keeps old views from being returned after the view is recreated.
		super.onDestroyView();
		((RecyclerView)findViewCached(R.id.shiftsList)).setAdapter(null);
		if(viewCache != null) {
			viewCache.clear();
		}
	}

	/**
	 * Resolves AppComponent and then PackagesRouter through DependencyLocator and fails with an
	 * IllegalStateException naming the missing class. It then wires a BoosterShiftsViewModel into
	 * BoosterShiftsPresenterImpl.
	 */
	private final class PresenterProvider extends LambdaBase implements Func0<BoosterShiftsPresenter> {

		PresenterProvider() {
			super(0);
		}

		@Override
		public BoosterShiftsPresenter invoke() {
			Object coreDependency = DependencyLocator.findDependency(ShiftsListFragment.this, AppComponent.class, false);
			if(coreDependency == null) {
				String message = TextUtils2.concatClass("Dependency for class: ", AppComponent.class, " not found");
				throw new IllegalStateException(message.toString());
			}
			AppComponent coreDependencies = (AppComponent)coreDependency;

			Object shiftsDependency = DependencyLocator.findDependency(ShiftsListFragment.this, PackagesRouter.class, false);
			if(shiftsDependency == null) {
				String message = TextUtils2.concatClass("Dependency for class: ", PackagesRouter.class, " not found");
				throw new IllegalStateException(message.toString());
			}
			PackagesRouter shiftsDependencies = (PackagesRouter)shiftsDependency;

			BoosterShiftsViewModel viewModel = new BoosterShiftsViewModel(
					new Analytics2(coreDependencies.config(), coreDependencies.driverApi(), coreDependencies.httpClient()),
					coreDependencies.appSettings(), shiftsDependencies);
			return new BoosterShiftsPresenterImpl(viewModel);
		}
	}

	/**
	 * Sends a clicked row to purchaseSubject; the cast assumes that only ShiftItem rows reach this
	 * handler.
	 */
	private final class PurchaseClickHandler extends LambdaBase implements Func1<ImageMetrics, UnitValue> {

		PurchaseClickHandler() {
			super(1);
		}

		public UnitValue invoke(ImageMetrics item) {
			purchaseSubject.accept((ImageMetrics.ShiftItem)item);
			return UnitValue.INSTANCE;
		}
	}

}
