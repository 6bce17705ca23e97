/*
 * Maps a submit signal to the price request event source for the order the view model currently
 * holds. Each invoke reads the state afresh and switches on the tariff ordinal. It then either
 * opens the delivery or discount screen as a side effect, or builds an attribute set and an order
 * comment and hands them with the price to createPriceFlow. Delivery tariffs assemble a multi-line
 * comment from localized labels and pickup and dropoff details. Other tariffs copy the state's
 * attributes and trim the user's comment.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;

import android.content.Context;

import com.vtaxi.app.R;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import ru.syrelio.core.app.TaxiApplication;

/**
 * Turns a submit signal into the event source for the current tariff. It yields EmptySource.INSTANCE whenever no
 * price flow is created.
 */
public final class OrderSubmitFunction extends Lambda implements Function1<UnitValue, SubscribableSource<? extends OrderViewModel.OrderEvent>> {

    /**
     * Supplies state, delivery selection, screen navigation and createPriceFlow; each invoke reads
     * its state anew, so one instance serves repeated submits.
     */
    public final OrderViewModel presenter;

    /**
     * The UnitValue argument carries no data; the result depends only on the view model's state at
     * call time.
     */
    public SubscribableSource<OrderViewModel.OrderEvent> invoke(UnitValue it) {
        SubscribableSource result = EmptySource.INSTANCE;
        // This one snapshot supplies tariff, price, discount id, comment and attributes for the
        // whole call.
        OrderViewModel.OrderState state = OrderViewModel.stateOf(this.presenter);
        OrderType orderType = state.getTariff();
        // Ordinals 1 and 2 take the delivery path and 0, 3 and 4 the plain path; any other ordinal
        // throws NoWhenBranchMatchedException rather than returning the empty source.
        switch(orderType.ordinal()) {
            case 1:
            case 2: {
                OrderViewModel presenter = this.presenter;
                Objects.requireNonNull(presenter);
                // Only BUY_AND_DELIVERY sets selectBuy, which picks the delivery data, the screen
                // to open and how the pickup lines are worded.
                boolean selectBuy = false;
                if (state.getTariff() == OrderType.BUY_AND_DELIVERY) {
                    selectBuy = true;
                }
                // Fetched before the check but read only once canProceed passes; its pickup and
                // dropoff are then dereferenced without null checks.
                DeliveryInfo delivery = presenter.selectedDelivery(selectBuy);
                // When the state cannot proceed, the delivery screen opens and result stays the
                // empty source.
                if (!presenter.canProceed(state)) {
                    presenter.openDeliveryScreen(selectBuy);
                } else {
                    // Without a price no flow is built; the discount screen opens only when a
                    // discount id exists, otherwise the submit has no effect.
                    if (state.price == null) {
                        Integer discountId = state.discountId;
                        if (discountId != null) {
                            presenter.openDiscountScreen(discountId);
                        }
                    } else {
                        // Insertion order is kept, so DELIVERY always comes first and
                        // DOOR_TO_DOOR, when set, second.
                        LinkedHashSet attrs = new LinkedHashSet<>();
                        attrs.add(Attribute.DELIVERY);
                        // doorToDoor drives both this attribute and the localized door-to-door
                        // first line of the comment.
                        if (delivery.doorToDoor) {
                            attrs.add(Attribute.DOOR_TO_DOOR);
                        }
                        Set attributes = Preconditions.toReadOnlySet(attrs);
                        // Each non-empty part is a localized label plus value ending in a newline,
                        // so the finished comment ends with a newline and, unlike the other
                        // branch, is not trimmed.
                        StringBuilder orderComment = new StringBuilder();
                        Context context = TaxiApplication.getAppContext();
                        // The locale comes from the project of currentState(), and every label
                        // below is fetched with it.
                        Project baseUrl = presenter.currentState().project;
                        Locale locale = ModelMappersKt.getLocale(baseUrl);
                        if (delivery.doorToDoor) {
                            orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_door_to_door, locale));
                            orderComment.append("\n");
                        }
                        if (selectBuy) {
                            String str = delivery.pickup.name;
                            // check stays true for a null or empty name, so a name of "" adds no
                            // line; the same test guards every optional text field below.
                            boolean check = true;
                            if (str != null) {
                                if (str.length() != 0) {
                                    check = false;
                                }
                            }
                            if (!check) {
                                orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_name, locale));
                                orderComment.append(delivery.pickup.name);
                                orderComment.append("\n");
                            }
                            // For a buy order the pickup address line is always written, with no
                            // entrance label and without floor, flat or door-phone parts, and no
                            // phone line is added.
                            orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_address, locale));
                            orderComment.append(AddressFormatter.formatFullAddress(delivery.pickup.address, null, false, false, null, null, 31));
                            orderComment.append("\n");
                            // A non-empty pickup comment closes the buy pickup block.
                            String str2 = delivery.pickup.comment;
                            boolean check2 = true;
                            if (str2 != null) {
                                if (str2.length() != 0) {
                                    check2 = false;
                                }
                            }
                            if (!check2) {
                                orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_comment, locale));
                                orderComment.append(delivery.pickup.comment);
                                orderComment.append("\n");
                            }
                        } else {
                            // For plain delivery the pickup name is labelled as sender and is
                            // followed by an optional phone line.
                            String str = delivery.pickup.name;
                            boolean check = true;
                            if (str != null) {
                                if (str.length() != 0) {
                                    check = false;
                                }
                            }
                            if (!check) {
                                orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_sender, locale));
                                orderComment.append(delivery.pickup.name);
                                orderComment.append("\n");
                            }
                            String str2 = delivery.pickup.phone;
                            boolean check2 = true;
                            if (str2 != null) {
                                if (str2.length() != 0) {
                                    check2 = false;
                                }
                            }
                            if (!check2) {
                                orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_phone, locale));
                                orderComment.append(delivery.pickup.phone);
                                orderComment.append("\n");
                            }
                            orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_address, locale));
                            // The address uses the localized entrance label and argument 19;
                            // floor, flat and door phone then join the same line, each preceded by
                            // ", ".
                            orderComment.append(AddressFormatter.formatFullAddress(delivery.pickup.address, null, false, true, SpannableUtilsKt.getLocalizedText(context, R.string.entrance, locale), null, 19));
                            // For example, floor "3", flat null and door phone "12" give the
                            // address, then ", " plus floor text, then ", " plus door phone text,
                            // then one newline.
                            if (delivery.pickup.floor != null) {
                                orderComment.append(", ");
                                TextUtils2.appendFormatted(delivery.pickup.floor, orderComment, context, R.string.comment_floor, locale);
                            }
                            if (delivery.pickup.flatNumber != null) {
                                orderComment.append(", ");
                                TextUtils2.appendFormatted(delivery.pickup.flatNumber, orderComment, context, R.string.comment_flat, locale);
                            }
                            if (delivery.pickup.doorPhone != null) {
                                orderComment.append(", ");
                                TextUtils2.appendFormatted(delivery.pickup.doorPhone, orderComment, context, R.string.comment_door_phone, locale);
                            }
                            orderComment.append("\n");
                            String str3 = delivery.pickup.comment;
                            boolean check3 = true;
                            if (str3 != null) {
                                if (str3.length() != 0) {
                                    check3 = false;
                                }
                            }
                            if (!check3) {
                                orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_comment, locale));
                                orderComment.append(delivery.pickup.comment);
                                orderComment.append("\n");
                            }
                        }
                        // Dropoff lines are the same for both delivery tariffs: recipient, phone,
                        // address with extras, then comment.
                        String str = delivery.dropoff.name;
                        boolean check = true;
                        if (str != null) {
                            if (str.length() != 0) {
                                check = false;
                            }
                        }
                        if (!check) {
                            orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_recipient, locale));
                            orderComment.append(delivery.dropoff.name);
                            orderComment.append("\n");
                        }
                        String str2 = delivery.dropoff.phone;
                        boolean check2 = true;
                        if (str2 != null) {
                            if (str2.length() != 0) {
                                check2 = false;
                            }
                        }
                        if (!check2) {
                            orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_phone, locale));
                            orderComment.append(delivery.dropoff.phone);
                            orderComment.append("\n");
                        }
                        orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_address, locale));
                        orderComment.append(AddressFormatter.formatFullAddress(delivery.dropoff.address, null, false, true, SpannableUtilsKt.getLocalizedText(context, R.string.entrance, locale), null, 19));
                        if (delivery.dropoff.floor != null) {
                            orderComment.append(", ");
                            TextUtils2.appendFormatted(delivery.dropoff.floor, orderComment, context, R.string.comment_floor, locale);
                        }
                        if (delivery.dropoff.flatNumber != null) {
                            orderComment.append(", ");
                            TextUtils2.appendFormatted(delivery.dropoff.flatNumber, orderComment, context, R.string.comment_flat, locale);
                        }
                        if (delivery.dropoff.doorPhone != null) {
                            orderComment.append(", ");
                            TextUtils2.appendFormatted(delivery.dropoff.doorPhone, orderComment, context, R.string.comment_door_phone, locale);
                        }
                        // This newline closes the dropoff address line even when no floor, flat or
                        // door phone was appended.
                        orderComment.append("\n");
                        String str4 = delivery.dropoff.comment;
                        boolean check4 = true;
                        if (str4 != null) {
                            if (str4.length() != 0) {
                                check4 = false;
                            }
                        }
                        if (!check4) {
                            orderComment.append(SpannableUtilsKt.getLocalizedText(context, R.string.comment_comment, locale));
                            orderComment.append(delivery.dropoff.comment);
                            orderComment.append("\n");
                        }
                        // Only this path replaces the empty source in the delivery branch.
                        result = presenter.createPriceFlow(state, orderComment.toString(), attributes, state.price);
                    }
                }
                break;
            }
            case 0:
            case 3:
            case 4: {
                OrderViewModel presenter = this.presenter;
                Objects.requireNonNull(presenter);
                // This branch skips canProceed; a present price is enough to build the flow.
                if (state.price != null) {
                    LinkedHashSet attributes = new LinkedHashSet<>();
                    // Vehicle attributes go into a new LinkedHashSet and are not added to state.attributes.
                    attributes.addAll(state.attributes);
                    // At most one tariff attribute is added, since the tariff is compared against
                    // two different values.
                    if (state.getTariff() == OrderType.MOTORCYCLE) {
                        attributes.add(Attribute.MOTORCYCLE);
                    }
                    if (state.getTariff() == OrderType.AUTO_RICKSHAW) {
                        attributes.add(Attribute.AUTO_RICKSHAW);
                    }
                    Set attributeSet = Preconditions.toReadOnlySet(attributes);
                    // A null comment becomes an empty string before StringUtils.trim.
                    String orderComment = StringUtils.trim(state.comment != null ? state.comment : "").toString();
                    // The same createPriceFlow as the delivery branch, with the copied attribute
                    // set and trimmed comment.
                    result = presenter.createPriceFlow(state, orderComment, attributeSet, state.price);
                } else {
                    // As in the delivery branch, a missing price opens the discount screen only
                    // when a discount id exists.
                    Integer discountId = state.discountId;
                    if (discountId != null) {
                        presenter.openDiscountScreen(discountId);
                    }
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * super(1) matches the one parameter invoke takes.
     */
    public OrderSubmitFunction(OrderViewModel $presenter) {
        super(1);
        presenter = $presenter;
    }
}
