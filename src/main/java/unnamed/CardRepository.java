/*
 * Holds the user's saved payment cards and selected payment method, persisting both in
 * SharedPreferences and publishing them through two ValueSubjects. The constructor restores the
 * selection from the PAYMENT_TYPE and card keys and the card list from the CARDS JSON. Register,
 * remove and refresh calls go out through clientFactory; remove and refresh end in saveCards,
 * which rewrites CARDS, switches the selection to cash if the chosen card is gone, and then
 * republishes the list. savePaymentMethod is the one writer of the selection keys and of
 * paymentMethodState here. buildPaymentMethods assembles the offered methods, either from current
 * values or reactively from profile, cards and project.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CardRepository {
    /**
     * Selected method; it holds a value from construction on and, in this class, changes only
     * through savePaymentMethod.
     */
    public final ValueSubject<PaymentMethod> paymentMethodState;
    public final ProfileStore profileSource;
    public final AppSettings settingsSource;
    public final SharedPreferences preferences;
    public final HttpCall.Factory clientFactory;
    /**
     * Starts false; while false, buildPaymentMethods leaves Google Pay out even when the project
     * allows it.
     */
    public boolean googlePayEnabled;
    /**
     * Mapped saved cards; starts as the stored list or an empty list and is replaced by each
     * saveCards call.
     */
    public final ValueSubject<List<Card>> cardsState;
    public final JsonConverter json;

    /**
     * Returns the stored selection only while the project's allowed types include its type.
     * Otherwise, including when no project, settings or type set is loaded, it writes cash as the
     * selection and returns it, so even this read can change preferences and emit on
     * paymentMethodState.
     */
    public final PaymentMethod getSelectedPaymentMethod() {
        Project project = this.settingsSource.getProject();
        if (project != null) {
            ProjectSettings settings = project.settings;
            if (settings != null) {
                Set<PaymentType> paymentTypes = settings.paymentTypes;
                if (paymentTypes != null && paymentTypes.contains(this.paymentMethodState.getValue().paymentMethod)) {
                    return this.paymentMethodState.getValue();
                }
            }
        }

        PaymentMethod cash = PaymentMethod.CashMethod.INSTANCE;
        this.savePaymentMethod(cash);
        return cash;
    }

    public final List<Card> getCards() {
        return (List) this.cardsState.getValue();
    }

    public final void savePaymentMethod(PaymentMethod paymentMethod) {
        // Equal values are ignored, so reselecting the current method neither writes preferences
        // nor emits again.
        if (!Intrinsics.areEqual(paymentMethod, this.paymentMethodState.getValue())) {
            SharedPreferences.Editor editor = this.preferences.edit();
            if (paymentMethod instanceof PaymentMethod.CardMethod) {
                // Card selections store uid, brand ordinal and mask so the constructor can rebuild
                // the CardMethod; a null brand is saved as -1, which reads back as OTHER.
                editor.putInt("PAYMENT_TYPE", paymentMethod.paymentMethod.ordinal());
                PaymentMethod.CardMethod cardMethod = (PaymentMethod.CardMethod) paymentMethod;
                editor.putString("PAYMENT_CARD_UID", cardMethod.uid);
                Icon brand = cardMethod.brand;
                editor.putInt("PAYMENT_CARD_BRAND", brand != null ? brand.ordinal() : -1);
                editor.putString("PAYMENT_CARD_MASK", cardMethod.mask);
            } else {
                // Any method kind other than these five throws before apply, so nothing is written
                // or emitted for it.
                if (!Intrinsics.areEqual(paymentMethod, PaymentMethod.SberbankMethod.INSTANCE) && !Intrinsics.areEqual(paymentMethod, PaymentMethod.ContractMethod.INSTANCE) && !(paymentMethod instanceof PaymentMethod.GooglePayMethod) && !Intrinsics.areEqual(paymentMethod, PaymentMethod.ApplePayMethod.INSTANCE) && !Intrinsics.areEqual(paymentMethod, PaymentMethod.CashMethod.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }

                editor.putInt("PAYMENT_TYPE", paymentMethod.paymentMethod.ordinal());
                // Card keys are cleared so a non-card selection leaves no card data behind.
                editor.remove("PAYMENT_CARD_UID");
                editor.remove("PAYMENT_CARD_BRAND");
                editor.remove("PAYMENT_CARD_MASK");
            }

            // apply saves asynchronously, so the new value is emitted without waiting for the disk
            // write.
            editor.apply();
            this.paymentMethodState.onNext(paymentMethod);
        }
    }

    /**
     * Writes the raw DTO list as CARDS JSON, maps it, checks the selection, and only then emits on
     * cardsState, so any cash fallback is already published when subscribers see the new list.
     */
    public final void saveCards(List<CardDto> cards) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("CARDS", this.json.toJson(cards));
        editor.apply();
        List<Card> mappedCards = this.mapCards(cards);
        // This call may itself switch to cash if the project no longer allows the selected type.
        PaymentMethod selected = this.getSelectedPaymentMethod();
        if (selected instanceof PaymentMethod.CardMethod) {
            boolean empty = mappedCards.isEmpty();
            // falls back to cash when the selected card is no longer among the saved cards
            boolean missing = true;
            // With an empty list the loop is skipped and missing stays true, so an empty list
            // always resets a card selection; likewise selected uid "a" with cards ["b"] ends in
            // cash.
            if (!empty) {
                Iterator<Card> iterator = mappedCards.iterator();

                while (iterator.hasNext()) {
                    Card card = iterator.next();
                    if (Intrinsics.areEqual(card.uid, ((PaymentMethod.CardMethod) selected).uid)) {
                        missing = false;
                        break;
                    }
                }
            }

            if (missing) {
                this.savePaymentMethod(PaymentMethod.CashMethod.INSTANCE);
            }
        }

        this.cardsState.onNext(mappedCards);
    }

    public final List<Card> mapCards(List<CardDto> cards) {
        ArrayList<Card> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(cards, 10));
        Iterator<CardDto> iterator = cards.iterator();

        while (iterator.hasNext()) {
            CardDto dto = iterator.next();
            String uid = dto.getUid();
            String brandName = dto.getBrand();
            Icon brand;
            // Brand names are matched exactly and case-sensitively: "VISA" maps to VISA, while
            // "Visa" or any unknown name becomes OTHER.
            switch (brandName) {
                case "Maestro":
                    brand = Icon.MAESTRO;
                    break;
                case "MasterCard":
                    brand = Icon.MASTERCARD;
                    break;
                case "Mir":
                    brand = Icon.MIR;
                    break;
                case "VISA":
                    brand = Icon.VISA;
                    break;
                default:
                    brand = Icon.OTHER;
                    break;
            }

            String mask = dto.getMask();
            result.add(new Card(uid, brand, mask));
        }

        return result;
    }

    /**
     * Sends the registration request and maps the response to the url in its body. A 409 is parsed
     * as a CardError and thrown as ErrorCodeException with its code and description; any other
     * status is parsed as RegisterCardResultType.
     */
    public final SingleValue<String> registerCard() {
        SingleValue<HttpResponse> request = ModelMappersKt.toDataFlow(this.clientFactory, RegisterCardRequest.INSTANCE);
        final class AddressRowHolder extends Lambda implements Function1<HttpResponse, String> {
            public String invoke(HttpResponse response) {
                if (response.code == 409) {
                    CardError error = JsonBodyParser.parseBody(CardRepository.this.json, response, new CardErrorType(), false);
                    throw new ErrorCodeException(error.getCode(), error.getDescription());
                }
                return JsonBodyParser.parseBody(CardRepository.this.json, response, new RegisterCardResultType(), true).getUrl();
            }

            AddressRowHolder() {
                super(1);
            }
        }
        return new MapSingle(request, new AddressRowHolder());
    }

    /**
     * Sends a delete for this uid. On success the stored CARDS JSON is filtered locally rather
     * than refetched and the rest goes through saveCards; a 404 becomes NotFoundException and any
     * other failure AuthException.
     */
    public final Subscription removeCard(String uid) {
        SingleValue<HttpResponse> request = ModelMappersKt.toDataFlow(this.clientFactory, new DeleteCardRequest(uid));
        final class HostFragment extends Lambda implements Function1<HttpResponse, Unit> {
            public Unit invoke(HttpResponse response) {
                try {
                    if (!response.isSuccessful()) {
                        if (response.code != 404) {
                            throw new AuthException(response);
                        }
                        throw new NotFoundException();
                    }

                    SharedPreferences preferences = CardRepository.this.preferences;
                    ArrayList remaining = null;
                    String stored = preferences.getString("CARDS", null);
                    // With no CARDS entry, or one that decodes to null, nothing is saved and
                    // cardsState stays as it was.
                    if (stored != null) {
                        Iterable storedCards = (List) CardRepository.this.json.fromJson(stored, new StoredCardListType().type);
                        if (storedCards != null) {
                            remaining = new ArrayList<>();
                            for (Object element : storedCards) {
                                // Every entry whose uid matches is dropped, so duplicates go as
                                // well; the remaining entries keep their order.
                                if (!Intrinsics.areEqual(((CardDto) element).getUid(), uid)) {
                                    remaining.add(element);
                                }
                            }
                        }
                    }

                    if (remaining != null) {
                        CardRepository.this.saveCards(remaining);
                    }

                    return Unit.INSTANCE;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            HostFragment() {
                super(1);
            }

            // rethrows checked exceptions without declaring them
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        HostFragment handler = new HostFragment();
        MapSingle mapped = new MapSingle(request, handler);
        return new SingleSubscription(mapped);
    }

    /**
     * Loads the full card list from the server and passes it to saveCards, replacing both the
     * stored JSON and cardsState.
     */
    public final Subscription refreshCards() {
        SingleValue<HttpResponse> request = ModelMappersKt.toDataFlow(this.clientFactory, LoadCardsRequest.INSTANCE);
        final class LoadCardsHandler extends Lambda implements Function1<HttpResponse, Unit> {
            public Unit invoke(HttpResponse response) {
                CardRepository repository = CardRepository.this;
                repository.saveCards(JsonBodyParser.parseBody(repository.json, response, new CardDtoListType(), true));
                return Unit.INSTANCE;
            }

            LoadCardsHandler() {
                super(1);
            }
        }

        LoadCardsHandler handler = new LoadCardsHandler();
        MapSingle mapped = new MapSingle(request, handler);
        return new SingleSubscription(mapped);
    }

    /**
     * Combines the profile's contract flag, the card list and the project's allowed types with
     * CombineLatest3, rebuilding the list through buildPaymentMethods whenever any of the three
     * changes.
     */
    public final Observable<List<PaymentMethod>> observePaymentMethods() {
        SubscribableSource<UserProfile> profiles = this.profileSource.profileFlow();
        PaymentFlagSelector flagSelector = PaymentFlagSelector.INSTANCE;
        MappedObservable contractFlags = new MappedObservable(profiles, flagSelector);
        ValueSubject<List<Card>> cards = this.cardsState;
        SubscribableSource<Project> projects = this.settingsSource.observeProject();
        AllowedPaymentTypesMapper typesMapper = AllowedPaymentTypesMapper.INSTANCE;
        final class PaymentMethodsBuilder extends FunctionReferenceImpl implements Function3<Boolean, List<? extends Card>, Set<? extends PaymentType>, List<? extends PaymentMethod>> {
            PaymentMethodsBuilder(CardRepository repository) {
                // Bound function reference to this repository's buildPaymentMethods; the
                // descriptor string records its signature of boolean, List and Set returning List.
                super(3, repository, CardRepository.class, "buildPaymentMethods", "buildPaymentMethods(ZLjava/util/List;Ljava/util/Set;)Ljava/util/List;", 0);
            }

            public List<? extends PaymentMethod> invoke(Boolean contractAvailable, List<? extends Card> cardList, Set<? extends PaymentType> availableTypes) {
                boolean contract = contractAvailable;
                return ((CardRepository) receiver).buildPaymentMethods(contract, (List) cardList, availableTypes);
            }
        }
        return CombineLatest3.of(contractFlags, cards, new MappedObservable(projects, typesMapper), new PaymentMethodsBuilder(this));
    }

    /**
     * One-off counterpart of observePaymentMethods using current values; with no project, settings
     * or type set the allowed set is empty and so is the result.
     */
    public final List<PaymentMethod> getPaymentMethods() {
        boolean contractAvailable = this.profileSource.requireProfile().settings.paymentByContract;
        List<Card> cards = this.getCards();
        Project project = this.settingsSource.getProject();
        Set paymentTypes;
        if (project != null) {
            ProjectSettings settings = project.settings;
            if (settings != null) {
                Set<PaymentType> types = settings.paymentTypes;
                if (types != null) {
                    paymentTypes = types;
                    return this.buildPaymentMethods(contractAvailable, cards, paymentTypes);
                }
            }
        }

        paymentTypes = EmptySet.INSTANCE;
        return this.buildPaymentMethods(contractAvailable, cards, paymentTypes);
    }

    /**
     * Order is fixed: cash, contract, Sberbank, Google Pay, then one card entry per card in list
     * order; Apple Pay is never added here. E.g. allowed {CASH, CARD}, contract flag true and two
     * cards give [Cash, Card1, Card2], since CONTRACT is not allowed.
     */
    public final List<PaymentMethod> buildPaymentMethods(boolean contractAvailable, List<Card> cards, Set<? extends PaymentType> allowedTypes) {
        List<PaymentMethod> items = CollectionsKt.createListBuilder();
        if (allowedTypes.contains(PaymentType.CASH)) {
            items.add(PaymentMethod.CashMethod.INSTANCE);
        }

        if (contractAvailable && allowedTypes.contains(PaymentType.CONTRACT)) {
            items.add(PaymentMethod.ContractMethod.INSTANCE);
        }

        if (allowedTypes.contains(PaymentType.SBERBANK)) {
            items.add(PaymentMethod.SberbankMethod.INSTANCE);
        }

        if (this.googlePayEnabled && allowedTypes.contains(PaymentType.GOOGLE_PAY)) {
            PaymentMethod.GooglePayMethod googlePay = new PaymentMethod.GooglePayMethod(null, 1);
            items.add(googlePay);
        }

        if (allowedTypes.contains(PaymentType.CARD)) {
            Iterator<Card> iterator = cards.iterator();

            while (iterator.hasNext()) {
                Card card = iterator.next();
                PaymentMethod.CardMethod cardMethod = new PaymentMethod.CardMethod(card.uid, card.cardBrand, card.mask);
                items.add(cardMethod);
            }
        }

        return CollectionsKt.build(items);
    }

    public CardRepository(ProfileStore profileSource, AppSettings settingsSource, SharedPreferences preferences, HttpCall.Factory clientFactory, JsonConverter json) {
        List cards = EmptyList.INSTANCE;
        this.profileSource = profileSource;
        this.settingsSource = settingsSource;
        this.preferences = preferences;
        this.clientFactory = clientFactory;
        this.json = json;
        PaymentType defaultType = PaymentType.CASH;
        // A missing PAYMENT_TYPE defaults to cash's ordinal.
        int typeIndex = preferences.getInt("PAYMENT_TYPE", defaultType.ordinal());
        // The stored number indexes PaymentType.values(), so an out-of-range value throws here;
        // the cases below assume ordinals 0 to 5 are cash, card, contract, Sberbank, Google Pay
        // and Apple Pay, so reordering PaymentType would misread saved selections.
        int ordinal = PaymentType.values()[typeIndex].ordinal();
        PaymentMethod selected;
        switch (ordinal) {
            case 0:
                selected = PaymentMethod.CashMethod.INSTANCE;
                break;
            case 1:
                String uid = preferences.getString("PAYMENT_CARD_UID", null);
                int brandIndex = preferences.getInt("PAYMENT_CARD_BRAND", -1);
                Icon[] brands = Icon.values();
                // Only indices 0 to 4 are looked up; -1, saved for a null brand, or any other
                // value becomes OTHER.
                Icon brand = brandIndex >= 0 && brandIndex <= 4 ? brands[brandIndex] : Icon.OTHER;
                String mask = preferences.getString("PAYMENT_CARD_MASK", null);
                // A card selection without a saved uid falls back to cash.
                selected = uid != null ? new PaymentMethod.CardMethod(uid, brand, mask) : PaymentMethod.CashMethod.INSTANCE;
                break;
            case 2:
                selected = PaymentMethod.ContractMethod.INSTANCE;
                break;
            case 3:
                selected = PaymentMethod.SberbankMethod.INSTANCE;
                break;
            case 4:
                selected = new PaymentMethod.GooglePayMethod(null, 1);
                break;
            case 5:
                selected = PaymentMethod.ApplePayMethod.INSTANCE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Seeded before cards load; a failure above this point is not caught and aborts
        // construction.
        this.paymentMethodState = new ValueSubject(selected);

        List<Card> savedCards = null;
        // Reading and mapping CARDS is guarded: any Exception is reported to Analytics and the
        // list stays empty, so corrupt JSON doesn't stop construction.
        try {
            String stored = this.preferences.getString("CARDS", null);
            if (stored != null) {
                List storedCards = (List) json.fromJson(stored, new CardListType().type);
                if (storedCards != null) {
                    savedCards = this.mapCards(storedCards);
                }
            }

            if (savedCards != null) {
                cards = savedCards;
            }
        } catch (Exception e) {
            Analytics.report(e);
        }

        this.cardsState = new ValueSubject(cards);
    }
}
