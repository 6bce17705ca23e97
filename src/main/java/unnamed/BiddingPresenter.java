/*
 * Turns a search order's payment into a bidding range and keeps the bidding screen's state in a
 * reducer store. Three view-event streams are merged into one shared intent stream.
 * BiddingStateReducer folds that stream into BiddingState, starting from the order's full price.
 * Back clicks clear the router for the presenter's whole lifetime. onBind shows whichever
 * test-driver overlay is still pending and wires confirmation and primary-action clicks for that
 * binding only.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BiddingPresenter extends BaseViewModel {
    public final SubscribableSource<Intent2> events;
    public final AppSettings settings;
    public final ReducerStore<BiddingState, Intent2> stateFlow;
    public final TaskQueue2 router;
    public final SearchOrderState repository;

    public BiddingPresenter(final SearchOrderState repository, final TaskQueue2 router, final AppSettings settings) {
        this.repository = repository;
        this.router = router;
        this.settings = settings;

        // The first stream is throttled to one event per 500 ms, and the first two deliver on the
        // main scheduler. The third passes through SecondMessageFilter, built with this presenter,
        // before CompletionMapper. Sharing the merged stream lets the store and any other
        // subscriber use the same upstream subscriptions.
        this.events = FlowKt.shareFlow(FlowKt.mergeArray(
                new ObserveOnWrapper(new SubscribeOnWrapper(AsyncUtils.throttle(this.addBinding(DebouncedViewEvents.INSTANCE), 500L), DebouncedIntentMapper.INSTANCE), SchedulerProvider.main()),
                new ObserveOnWrapper(new SubscribeOnWrapper(this.addBinding(DirectViewEvents.INSTANCE), DirectIntentMapper.INSTANCE), SchedulerProvider.main()),
                new SubscribeOnWrapper(new SafeSource(this.addBinding(FilteredViewEvents.INSTANCE), new SecondMessageFilter(this)), CompletionMapper.INSTANCE)
        ));

        Payment payment = repository.getPayment();

        // The percentage comes from the repository's project settings, not from the injected
        // AppSettings; for example, 20 gives a multiplier of 1.2.
        double greed = repository.project.settings.driverMaxBiddingPercent;
        double multiplier = 1d + greed / 100;

        // A null discount counts as zero, so the full price is the current price plus any
        // discount.
        int fullPriceLoc = payment.currentPrice + (payment.discountPrice != null ? payment.discountPrice : 0);
        // Example: a full price of 347 with 20 percent gives 416.4, so 416.4 - 6.4 + 7 = 417. At 0
        // percent, 347 gives 340 + 7 = 347, so the bounds match.
        double prePrice = (double) fullPriceLoc * multiplier;
        // Upper bound: the raised price rounded down to tens, keeping the last digit of the full price.
        int priceTo = (int) (prePrice - prePrice % (double) 10 + (double) (fullPriceLoc % 10));

        // The chosen price starts at the lower bound, the full price itself.
        int currentBiddingPrice = fullPriceLoc;
        // Both overlay flags start false, so the first bind always shows the first test-driver
        // message.
        this.stateFlow = new ReducerStore<>(new
                BiddingState(fullPriceLoc, priceTo, currentBiddingPrice,
                false, false, settings.getLanguage2()),
                BiddingStateReducer.INSTANCE, events);
        // This subscription goes into the presenter's own disposables, not the per-bind set, so
        // router clearing on back click outlives any single view binding.
        this.disposables.add(AsyncUtils.subscribe(AsyncUtils.throttle(this.addBinding(ConnectFunction.INSTANCE), 500L), false, null, null, null, new Function1<UnitValue, UnitValue>() {
            @Override
            public Object invoke(Object unitValue) {
                BiddingPresenter.this.router.clear();
                return UnitValue.INSTANCE;
            }
        }, 15));
    }

    /**
     * Reads the store's current state cast to BiddingState, for callers outside the presenter.
     */
    public final static BiddingState stateOf(BiddingPresenter presenter) {
        return (BiddingState) presenter.getState();
    }

    @Override
    public ReducerStore<BiddingState, Intent2> getStore() {
        return this.stateFlow;
    }

    @Override
    public void onBind(StateView k, CompositeDisposable ox1) {
        BiddingView it = (BiddingView)k;
        // At most one overlay is requested per bind: the first until it is marked shown, then the
        // second until it is marked shown.
        if (!((BiddingState)this.getState()).firstOverlayShowed) {
            it.showFirstTestDriverMessage();
        }

        if (((BiddingState)this.getState()).firstOverlayShowed && !((BiddingState)this.getState()).secondOverlayShowed) {
            it.showSecondTestDriverMessage();
        }

        // Both subscriptions go into the bind-scoped set, so they end when the view unbinds; each
        // click stream is throttled to 500 ms.
        ox1.add(AsyncUtils.subscribe(AsyncUtils.throttle(it.firstMessageConfirmations(), 500L), false, null, null, null, new SecondMessageAction(it), 15));
        ox1.add(AsyncUtils.subscribe(AsyncUtils.throttle(it.primaryActionClicks(), 500L), false, null, null, null, new ApplyBidAction(this, it), 15));
    }

    /**
     * Immutable snapshot of the bidding screen: the price range, the chosen price, which overlays
     * were shown, and the display language.
     */
    public final static class BiddingState {
        public final int biddingPriceFrom;
        public final int biddingPriceTo;
        public final int currentBiddingPrice;
        public final boolean firstOverlayShowed;
        public final boolean secondOverlayShowed;
        public final Language language;


        public BiddingState(int biddingPriceFrom, int biddingPriceTo, int currentBiddingPrice, boolean firstOverlayShowed, boolean secondOverlayShowed, Language language) {
            this.biddingPriceFrom = biddingPriceFrom;
            this.biddingPriceTo = biddingPriceTo;
            this.currentBiddingPrice = currentBiddingPrice;
            this.firstOverlayShowed = firstOverlayShowed;
            this.secondOverlayShowed = secondOverlayShowed;
            this.language = language;
        }

        /**
         * Defaulting constructor: bit 8 of i forces firstOverlayShowed to false and bit 16 forces
         * secondOverlayShowed to false; other bits are ignored.
         */
        public BiddingState(int biddingPriceFrom, int biddingPriceTo, int currentBiddingPrice, boolean firstOverlayShowed, boolean secondOverlayShowed, Language language, int i) {
            if ((i & 8) != 0) {
                firstOverlayShowed = false;
            }

            if ((i & 16) != 0) {
                secondOverlayShowed = false;
            }

            this.biddingPriceFrom = biddingPriceFrom;
            this.biddingPriceTo = biddingPriceTo;
            this.currentBiddingPrice = currentBiddingPrice;
            this.firstOverlayShowed = firstOverlayShowed;
            this.secondOverlayShowed = secondOverlayShowed;
            this.language = language;
        }

        /**
         * Each mask bit keeps the source value instead of the argument, in field order: 1 from, 2
         * to, 4 current, 8 first, 16 second, 32 language. For example, mask 59 (32+16+8+2+1) keeps
         * every field except currentBiddingPrice.
         */
        public static BiddingState copy(BiddingState source, int biddingPriceFrom, int biddingPriceTo, int currentBiddingPrice, boolean firstShowed, boolean secondShowed, Language language, int mask) {
            if ((mask & 1) != 0) {
                biddingPriceFrom = source.biddingPriceFrom;
            }

            if ((mask & 2) != 0) {
                biddingPriceTo = source.biddingPriceTo;
            }

            if ((mask & 4) != 0) {
                currentBiddingPrice = source.currentBiddingPrice;
            }

            if ((mask & 8) != 0) {
                firstShowed = source.firstOverlayShowed;
            }

            if ((mask & 16) != 0) {
                secondShowed = source.secondOverlayShowed;
            }

            if ((mask & 32) != 0) {
                language = source.language;
            }

            return new BiddingState(biddingPriceFrom, biddingPriceTo, currentBiddingPrice, firstShowed, secondShowed, language);
        }

        @Override
        public String toString() {
            return "State(biddingPriceFrom=" + this.biddingPriceFrom + ", biddingPriceTo=" + this.biddingPriceTo + ", currentBiddingPrice=" + this.currentBiddingPrice + ", firstOverlayShowed=" + this.firstOverlayShowed + ", secondOverlayShowed=" + this.secondOverlayShowed + ", language=" + this.language + ")";
        }

        /**
         * Combines the same six fields that equals compares, with a null language counting as 0,
         * so equal states hash alike.
         */
        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.biddingPriceFrom);
            result = result * 31 + Integer.hashCode(this.biddingPriceTo);
            result = result * 31 + Integer.hashCode(this.currentBiddingPrice);
            boolean firstShown = this.firstOverlayShowed;
            result = result * 31 + (firstShown ? 1 : 0);
            boolean secondShown = this.secondOverlayShowed;
            result = result * 31 + (secondShown ? 1 : 0);
            Language lang = this.language;
            result = result * 31 + (lang != null ? lang.hashCode() : 0);
            return result;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof BiddingState)) {
                return false;
            } else {
                BiddingState state = (BiddingState)other;
                if (this.biddingPriceFrom != state.biddingPriceFrom) {
                    return false;
                } else if (this.biddingPriceTo != state.biddingPriceTo) {
                    return false;
                } else if (this.currentBiddingPrice != state.currentBiddingPrice) {
                    return false;
                } else if (this.firstOverlayShowed != state.firstOverlayShowed) {
                    return false;
                } else if (this.secondOverlayShowed != state.secondOverlayShowed) {
                    return false;
                } else {
                    return Equality.areEqual(this.language, state.language);
                }
            }
        }
    }

    /**
     * The intents the reducer accepts; any other subclass makes it throw.
     */
    public static abstract class Intent2 {

        public Intent2() {
        }

        public Intent2(DefaultConstructorMarker marker) {
        }

        public final static class PriceChanged extends Intent2 {
            public final int price;

            public PriceChanged(int price) {
                super((DefaultConstructorMarker)null);
                this.price = price;
            }
        }
        public final static class FirstOverlayShown extends Intent2 {
            /**
             * The reducer matches this intent by comparing against INSTANCE, so senders should
             * pass INSTANCE rather than a new object.
             */
            public static final BiddingPresenter.Intent2.FirstOverlayShown INSTANCE = new BiddingPresenter.Intent2.FirstOverlayShown();


            public FirstOverlayShown() {
                super((DefaultConstructorMarker)null);
            }
        }
        public final static class SecondOverlayShown extends Intent2 {
            public static final BiddingPresenter.Intent2.SecondOverlayShown INSTANCE = new BiddingPresenter.Intent2.SecondOverlayShown();


            public SecondOverlayShown() {
                super((DefaultConstructorMarker)null);
            }
        }
    }
}
