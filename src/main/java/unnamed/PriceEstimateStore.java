/*
 * Drives a price-entry screen through a ReducerStore of PriceState. The constructor builds the
 * initial state from the passed price, discount, average price and distance. It then defines a
 * reducer for the three PriceAction kinds and merges actions from four addBinding sources into the
 * stream that feeds the store. discountFor turns a price into the largest discount the policy and
 * ceiling allow, for both the initial state and the reducer. onBind debounces the view's price
 * inputs and collects them with a MapPositionUpdater.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Objects;

public final class PriceEstimateStore extends BaseViewModel<PriceEstimateStore.PriceState, PriceEstimateStore.PriceAction, StateView<PriceEstimateStore.PriceState>> {
    public final PriceSource priceSource;
    public final TaskQueue2 environment;

    /**
     * Upper bound of discountFor's result; when it is not positive the discount row starts hidden.
     */
    public final int discountCeiling;
    public final DiscountSettings discountPolicy;
    /**
     * Minimum price: the placeholder when no average price is given, the price Init restores, and
     * the threshold DiscountChanged compares with.
     */
    public final int baseAmount;
    public final Project currency;

    public final ReducerStore<PriceState, PriceAction> store;

    public static final PriceState currentState(PriceEstimateStore viewModel) {
        return viewModel.getState();
    }

    @Override
    public ReducerStore<PriceState, PriceAction> getStore() {
        return this.store;
    }

    // Percentage of the price allowed by the policy, capped by the policy count and clamped to the ceiling
    public final int discountFor(Integer price) {
        // A null price yields 0, so a missing price starts with no discount allowed.
        if (price == null) return 0;
        // Example: price 1250 with percents 10 gives floor(12.5 * 10) = 125. With count 100 and
        // ceiling 80 this becomes min(125, 100) = 100, then clamped to 80.
        int coerceAtMost = (int) (float) Math.floor(price.intValue() / 100.0f * this.discountPolicy.percents);
        return RangesKt.coerceIn(Math.min(coerceAtMost, this.discountPolicy.count), 0, this.discountCeiling);
    }

    @Override
    public void onBind(StateView view, CompositeDisposable d) {
        // Any StateView that is not a PriceIntents fails here with ClassCastException.
        PriceIntents intents = (PriceIntents) view;
        SubscribableSource debounced = Rx.debounce(intents.priceInputs(), 500L);
        // The debounced inputs go to Rx.collect with a MapPositionUpdater holding this store and
        // the view, and the resulting subscription is added to d.
        d.addChild(Rx.collect(debounced, false, null, null, null, new MapPositionUpdater(this, intents), 15));
    }

    /**
     * Immutable screen state; price, helperText and errorText may be null, and discount holds the
     * discount as text, the form the reducer stores.
     */
    public static final class PriceState {
        public final UiText title;
        public final int placeholder;
        public final Integer price;
        public final UiText helperText;
        public final UiText errorText;
        public final boolean discountVisible;
        public final boolean discountEnabled;
        public final String discount;
        public final int maxDiscount;

        public PriceState(UiText title, int placeholder, Integer price, UiText helperText, UiText errorText,
                          boolean discountVisible, boolean discountEnabled, String discount, int maxDiscount) {
            this.title = title;
            this.placeholder = placeholder;
            this.price = price;
            this.helperText = helperText;
            this.errorText = errorText;
            this.discountVisible = discountVisible;
            this.discountEnabled = discountEnabled;
            this.discount = discount;
            this.maxDiscount = maxDiscount;
        }

        // Each set bit of mask keeps the matching field of state
        public static PriceState copy$default(PriceState state, UiText title, int placeholder, Integer price,
                                              UiText helperText, UiText errorText, boolean discountVisible,
                                              boolean discountEnabled, String discount, int maxDiscount, int mask) {
            // For example, mask 4 keeps only price from state and takes every other field from the
            // arguments.
            UiText newTitle = (mask & 1) != 0 ? state.title : title;
            int newPlaceholder = (mask & 2) != 0 ? state.placeholder : placeholder;
            Integer newPrice = (mask & 4) != 0 ? state.price : price;
            UiText newHelperText = (mask & 8) != 0 ? state.helperText : helperText;
            UiText newErrorText = (mask & 16) != 0 ? state.errorText : errorText;
            boolean newDiscountVisible = (mask & 32) != 0 ? state.discountVisible : discountVisible;
            boolean newDiscountEnabled = (mask & 64) != 0 ? state.discountEnabled : discountEnabled;
            String newDiscount = (mask & 128) != 0 ? state.discount : discount;
            int newMaxDiscount = (mask & 256) != 0 ? state.maxDiscount : maxDiscount;
            Objects.requireNonNull(state);
            return new PriceState(newTitle, newPlaceholder, newPrice, newHelperText, newErrorText,
                    newDiscountVisible, newDiscountEnabled, newDiscount, newMaxDiscount);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof PriceState)) return false;
            PriceState other = (PriceState) o;
            // Compares all nine fields, objects through Equality.equal and primitives with ==, the
            // same fields hashCode folds.
            if (!Equality.equal(this.title, other.title)
                    || this.placeholder != other.placeholder
                    || !Equality.equal(this.price, other.price)
                    || !Equality.equal(this.helperText, other.helperText)
                    || !Equality.equal(this.errorText, other.errorText)
                    || this.discountVisible != other.discountVisible) {
                return false;
            }
            return this.discountEnabled == other.discountEnabled
                    && Equality.equal(this.discount, other.discount)
                    && this.maxDiscount == other.maxDiscount;
        }

        @Override
        public int hashCode() {
            UiText uiText = this.title;
            // Folds the nine fields in declaration order with multiplier 31, counting null as 0
            // and true as 1.
            int result = ((uiText != null ? uiText.hashCode() : 0) * 31) + this.placeholder;
            Integer num = this.price;
            result = (result * 31) + (num != null ? num.hashCode() : 0);
            UiText uiText2 = this.helperText;
            result = (result * 31) + (uiText2 != null ? uiText2.hashCode() : 0);
            UiText uiText3 = this.errorText;
            result = (result * 31) + (uiText3 != null ? uiText3.hashCode() : 0);
            result = (result * 31) + (this.discountVisible ? 1 : 0);
            result = (result * 31) + (this.discountEnabled ? 1 : 0);
            String str = this.discount;
            return (result * 31 + (str != null ? str.hashCode() : 0)) * 31 + this.maxDiscount;
        }

        @Override
        public String toString() {
            StringBuilder sb = TextUtils2.newBuilder("State(title=")
                    .append(this.title)
                    .append(", placeholder=")
                    .append(this.placeholder)
                    .append(", price=")
                    .append(this.price)
                    .append(", helperText=")
                    .append(this.helperText)
                    .append(", errorText=")
                    .append(this.errorText)
                    .append(", discountVisible=")
                    .append(this.discountVisible)
                    .append(", discountEnabled=")
                    .append(this.discountEnabled)
                    .append(", discount=")
                    .append(this.discount)
                    .append(", maxDiscount=");

            return TextUtils2.appendIntAndString(sb, this.maxDiscount, ")");
        }
    }

    /**
     * Inputs the reducer accepts: it handles Init, PriceInputChanged and DiscountChanged and
     * throws for any other subclass.
     */
    public static abstract class PriceAction {
        public PriceAction() {
        }

        /**
         * Every subclass calls this with a null marker, which the body ignores.
         */
        public PriceAction(DefaultConstructorMarker marker) {
        }

        public static final class DiscountChanged extends PriceAction {
            public final Integer discount;

            public DiscountChanged(Integer discount) {
                super(null);
                this.discount = discount;
            }
        }

        public static final class PriceInputChanged extends PriceAction {
            public final String priceInput;

            public PriceInputChanged(String input) {
                super(null);
                this.priceInput = input;
            }
        }

        public static final class Init extends PriceAction {
            /**
             * The reducer recognizes Init by Equality.equal with this shared instance.
             */
            public static final Init INSTANCE = new Init();

            public Init() {
                super(null);
            }
        }
    }

    public PriceEstimateStore(
            PriceSource priceSource,
            TaskQueue2 environment,
            int discountCeiling,
            DiscountSettings discountPolicy,
            int baseAmount,
            Integer averagePrice,
            Float minimumDistance,
            Integer price,
            Integer discount,
            Project currency) {
        this.priceSource = priceSource;
        this.environment = environment;
        this.discountCeiling = discountCeiling;
        this.discountPolicy = discountPolicy;
        this.baseAmount = baseAmount;
        this.currency = currency;
        
        // A known distance fills the title pattern; otherwise a fixed title with no arguments is
        // used.
        UiText title;
        if (minimumDistance == null) {
            title = new UiText.ResourceText(com.vtaxi.app.R.string.client_price_title_unknown, new Object[0]);
        } else {
            title = new UiText.ResourceText(com.vtaxi.app.R.string.client_price_title_pattern,
                    new Object[]{minimumDistance});
        }
        
        // Falls back to baseAmount; for example, averagePrice null and baseAmount 300 give
        // placeholder 300.
        int placeholder = averagePrice != null ? averagePrice : baseAmount;
        
        UiText averagePriceText;
        if (averagePrice == null) {
            averagePriceText = null;
        } else {
            // The average price is converted for the currency, formatted, and paired with the
            // currency symbol as helper text.
            float displayAmount = TaxiUtils.toDisplayAmount(averagePrice, currency);
            String formatted = TaxiUtils.formatNumber(displayAmount);
            averagePriceText = new UiText.ResourceText(com.vtaxi.app.R.string.client_price_average_price_pattern,
                    new Object[]{formatted, currency.currencySymbol});
        }
        
        // The discount row is visible only when the policy is enabled, the ceiling is positive and
        // baseAmount itself earns a discount above 0.
        boolean discountVisible = discountPolicy.enabled && discountCeiling > 0 && discountFor(baseAmount) > 0;
        boolean discountEnabled = discount != null;
        // Without a discount the row starts disabled with text 0; a given discount is shown as its
        // decimal text.
        String discountStr = discount != null ? String.valueOf(discount) : "0";
        // maxDiscount comes from the passed price, so a null price gives 0.
        int maxDiscount = discountFor(price);
        PriceState initialState = new PriceState(title, placeholder, price, averagePriceText, null,
                discountVisible, discountEnabled, discountStr, maxDiscount);

        // Captures the constructor's distance, baseAmount and currency plus this store's
        // discountFor. Every branch returns a new state from copy$default and leaves the old one
        // unchanged.
        final class PriceReducer extends Lambda implements Function2<PriceState, PriceAction, PriceState> {
            PriceReducer() {
                super(2);
            }

            @Override
            public final Object invoke(Object p1, Object p2) {
                PriceState state = (PriceState) p1;
                PriceAction action = (PriceAction) p2;
                // Init restores price to baseAmount and puts a minimum-price message into
                // errorText, including the distance when it is known.
                if (Equality.equal(action, PriceAction.Init.INSTANCE)) {
                    UiText minimumPrice;
                    if (minimumDistance != null) {
                        float dist = minimumDistance;
                        String baseStr = TaxiUtils.formatNumber(TaxiUtils.toDisplayAmount(baseAmount, currency));
                        String symbol = currency.currencySymbol;
                        minimumPrice = new UiText.ResourceText(
                                com.vtaxi.app.R.string.client_price_minimum_price_distance_pattern,
                                new Object[]{dist, baseStr, symbol});
                    } else {
                        String baseStr = TaxiUtils.formatNumber(TaxiUtils.toDisplayAmount(baseAmount, currency));
                        String symbol = currency.currencySymbol;
                        minimumPrice = new UiText.ResourceText(com.vtaxi.app.R.string.client_price_minimum_price_pattern,
                                new Object[]{baseStr, symbol});
                    }
                    // Mask 491 = 256+128+64+32+8+2+1 keeps every field except price (bit 4) and
                    // errorText (bit 16).
                    return PriceState.copy$default(state, null, 0, baseAmount, null, minimumPrice,
                            false, false, null, 0, 491);
                } else if (action instanceof PriceAction.PriceInputChanged) {
                    // Input that parseIntOrNull cannot read becomes 0.
                    Integer value = StringUtils.parseIntOrNull(((PriceAction.PriceInputChanged) action).priceInput);
                    // The parsed value is clamped to 0..maxDiscount; for example, "150" with
                    // maxDiscount 100 becomes "100".
                    String str = String.valueOf(
                            value != null ? RangesKt.coerceIn(value.intValue(), 0, state.maxDiscount) : 0);
                    // Mask 383 sets every bit but 128, so only the discount text changes.
                    return PriceState.copy$default(state, null, 0, null, null, null, false, false, str, 0, 383);
                } else if (action instanceof PriceAction.DiscountChanged) {
                    Integer discountInput = ((PriceAction.DiscountChanged) action).discount;
                    int discountNum = discountInput != null ? discountInput : 0;
                    // Discount is enabled only when the value reaches baseAmount, so 250 against
                    // 300 leaves it disabled; a null value counts as 0.
                    boolean overBase = discountNum >= baseAmount;
                    int maxDisc = discountFor(discountInput);
                    // Mask 43 = 32+8+2+1 keeps title, placeholder, helperText and discountVisible.
                    // Price takes the action's value, errorText is cleared, the discount text
                    // resets to "0" and maxDiscount is recomputed from the value.
                    return PriceState.copy$default(state, null, 0, discountInput, null, null,
                            false, overBase, "0", maxDisc, 43);
                } else {
                    // Any other PriceAction subclass ends in UnreachableStateException.
                    throw new UnreachableStateException();
                }
            }
        }

        PriceReducer reducer = new PriceReducer();
        
        // The base-amount binding is mapped by TextToIntParser and combined with
        // PageSelectionPredicate in a SafeSource.
        SubscribableSource baseAmountFlow = addBinding(BaseAmountSource.INSTANCE);
        TextToIntParser parser = new TextToIntParser(this);
        SubscribableSource<PriceAction> basePriceFlow = new SafeSource(
                new SubscribeOnWrapper(baseAmountFlow, parser),
                new PageSelectionPredicate(this));
        
        // The driver-price and distance bindings are each mapped, then merged, then passed through
        // ToDiscountMapper in a second SafeSource.
        SubscribableSource driverPriceFlow = addBinding(DriverPriceSource.INSTANCE);
        SubscribableSource driverPriceMapped = new SubscribeOnWrapper(driverPriceFlow, new DriverPriceMapper(this));
        SubscribableSource distanceFlow = addBinding(DistanceSource.INSTANCE);
        SubscribableSource distanceMapped = new SubscribeOnWrapper(distanceFlow, new DistanceMapper(this));
        SubscribableSource mergedFlow = FlowKt.mergeArray(
                new SubscribableSource[]{driverPriceMapped, distanceMapped});
        SubscribableSource<PriceAction> discountFlow = new SafeSource(mergedFlow, new ToDiscountMapper(this));
        
        // The minimum-price binding is mapped by MinimumPriceMapper.
        SubscribableSource actionFlow = addBinding(MinimumPriceSource.INSTANCE);
        SubscribableSource<PriceAction> minimumFlow = FlowKt.map(actionFlow, new MinimumPriceMapper(this));
        
        // All three action streams merge into one, which the ReducerStore folds with reducer
        // starting from initialState.
        SubscribableSource flowStore = FlowKt.mergeArray(
                new SubscribableSource[]{basePriceFlow, discountFlow, minimumFlow});
        this.store = new ReducerStore<>(initialState, reducer, flowStore);
    }
}
