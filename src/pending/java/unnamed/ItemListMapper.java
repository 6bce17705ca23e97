/*
 * Turns an HTTP response into a list of PendingOrder values for the current project. The body is
 * parsed into order responses, and each one is mapped field by field into client, times, route,
 * payment and driver models. A missing client or driver is replaced by one placeholder, built per
 * call and shared by every order that lacks it. Card payments are matched against the cards in the
 * environment's card store. The project must be set, and a failure while mapping any order ends
 * the whole call.
 */
package unnamed;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemListMapper extends Lambda implements Function1<HttpResponse, List<? extends PendingOrder>> {
    public final Environment2 environment;

    @Override
    public Object invoke(Object responseObj) {
        HttpResponse response = (HttpResponse) responseObj;
        Project project = environment.projectHolder.getCurrent();
        // Without a current project no list is produced, and the exception is thrown before the
        // body is parsed.
        if (project == null) {
            String message = "Required value was null.".toString();
            throw new IllegalArgumentException(message);
        }

        // Placeholders use id -1; the placeholder driver also has rating 0, empty strings and an
        // AUTO car.
        Client emptyClient = new Client(-1, null, null, null, null, null, null);
        VehicleType autoType = VehicleType.AUTO;
        RouteSegment emptyCar = new RouteSegment(
                -16777216, "", "", "", "", autoType
        );
        Driver emptyDriver = new Driver(-1, "", null, null, null, null, null, 0.0f, emptyCar);

        Environment2 environment = this.environment;
        // Parsed with the environment's JSON instance, and the result is treated as a list of
        // OrderResponse.
        Iterable responses = (List<? extends OrderResponse>) JsonBodyParser.parseBody(
                environment.json, response, new ItemFilter(), true);
        // The returned size serves only as a capacity hint for the result list.
        int size = Preconditions.collectionSizeOrDefault(responses, 10);
        ArrayList result = new ArrayList<>(size);

        for (OrderResponse orderResponse : (Iterable<OrderResponse>) responses) {
            OrderResponse.OrderDetails.PaidWaiting paidWaiting = orderResponse.getOrder().getPaidWaiting();
            PaidWaitingInfo paidWaitingInfo;

            if (paidWaiting != null) {
                // Wait time and price both come from the client part of the paid waiting data.
                TimeSpan duration = TimeSpan.of(paidWaiting.getClient().getWaitTime());
                int paidPrice = paidWaiting.getClient().getPrice();
                paidWaitingInfo = new PaidWaitingInfo(duration, paidPrice);
                // A paid price of 0 drops the waiting info, so it counts as no paid waiting; 150
                // keeps it.
                if (!(paidPrice != 0)) {
                    paidWaitingInfo = null;
                }
            } else {
                paidWaitingInfo = null;
            }

            int id = orderResponse.getId();
            OrderResponse.OrderClient orderClient = orderResponse.getClient();
            Client clientInfo;

            if (orderClient != null) {
                int clientId = orderClient.getId();
                String nickname = orderClient.getNickname();
                Integer rating = orderClient.getProfilePhotoId();
                // Only a positive profile photo id is kept; 0 or a negative id becomes null.
                Integer ratingFiltered = (rating != null && (rating > 0)) ? rating : null;
                String photoUrl = orderClient.getProfilePhotoUrl();
                String phone = orderClient.getPhoneNumber();
                // A missing phone stays null instead of being formatted.
                String formattedPhone = phone != null ?
                        PhoneFormatter.format(PhoneFormatter.instance, phone, null, null, 6) : null;
                clientInfo = new Client(clientId, nickname, ratingFiltered, photoUrl, formattedPhone, null, null);
            } else {
                clientInfo = emptyClient;
            }

            TimePoint startTime = TaxiUtils.instantToZoned(orderResponse.getOrder().getTimings().getStart(), 0L, null, 3);
            TimePoint endTime = TaxiUtils.instantToZoned(orderResponse.getOrder().getTimings().getStart(), 0L, null, 3);
            // Route points are mapped using the address format from the environment's settings,
            // and the order distance goes into Factor.
            List<ItemType> itemTypes = ModelMappersKt.mapOrders(orderResponse.getOrder().getRoute(), environment.addressSettings.format);
            int distance = orderResponse.getOrder().getDistance();
            Factor factor = new Factor(distance);

            Route route = new Route(itemTypes, factor);
            PaymentType.Companion paymentCompanion = PaymentType.Companion;
            int code = orderResponse.getOrder().getPayment().getType();
            PaymentType paymentType = PaymentType.BY_CODE.get(code);
            PaymentMethod paymentMethod;

            // An unknown payment code falls back to cash.
            if (paymentType == null) {
                paymentMethod = PaymentMethod.CashMethod.INSTANCE;
            } else {
                // Ordinals 0 and 1 give cash and card, 2 the contract method and 3 to 5 the three
                // methods below; any other ordinal throws UnreachableStateException.
                int ordinal = paymentType.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        String paymentUid = orderResponse.getOrder().getPayment().getCardUid();
                        List cards = environment.cardStore.getCards();
                        Object foundCard = null;
                        // Takes the first stored card whose uid equals the card uid of the
                        // payment.
                        Iterator iterator = cards.iterator();
                        while (iterator.hasNext()) {
                            Object card = iterator.next();
                            Card c = (Card) card;
                            if (Equality.areEqual(c.uid, paymentUid)) {
                                foundCard = card;
                                break;
                            }
                        }
                        Card card = (Card) foundCard;
                        if (card != null) {
                            String cardUid = card.uid;
                            CardBrand cardBrand = card.cardBrand;
                            String mask = card.mask;
                            paymentMethod = new PaymentMethod.CardMethod(cardUid, cardBrand, mask);
                        } else {
                            // With no matching card the result is still a card method, with an
                            // empty uid and no brand or mask.
                            paymentMethod = new PaymentMethod.CardMethod("", null, null);
                        }
                    } else if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal != 5) {
                                    throw new UnreachableStateException();
                                }
                                paymentMethod = PaymentMethod.ApplePayMethod.INSTANCE;
                            } else {
                                paymentMethod = new PaymentMethod.GooglePayMethod(null, 1);
                            }
                        } else {
                            paymentMethod = PaymentMethod.SberbankMethod.INSTANCE;
                        }
                    } else {
                        paymentMethod = PaymentMethod.ContractMethod.INSTANCE;
                    }
                } else {
                    paymentMethod = PaymentMethod.CashMethod.INSTANCE;
                }
            }

            int price = orderResponse.getOrder().getPriceCurrent();
            // Paid waiting is subtracted only here: a current price of 500 with a waiting price of
            // 150 gives 350, and 500 stays 500 without waiting info.
            int priceWithoutWaiting = orderResponse.getOrder().getPriceCurrent() -
                    (paidWaitingInfo != null ? paidWaitingInfo.price : 0);
            int recommendedPrice = orderResponse.getOrder().getPriceCurrent();
            Integer bonuses = orderResponse.getOrder().getBonuses();
            // Bonuses and surcharge are kept only when positive, otherwise they become null.
            Integer positiveBonuses = (bonuses != null && (bonuses > 0)) ? bonuses : null;
            Integer surcharge = orderResponse.getOrder().getSurchargeAmount();
            // The comparison unboxes the surcharge, so it must not be null here.
            Integer positiveSurcharge = (surcharge > 0) ? surcharge : null;
            Payment payment = new Payment(paymentMethod, price, priceWithoutWaiting, recommendedPrice,
                    positiveBonuses, positiveSurcharge, paidWaitingInfo);
            Empty empty = Empty.INSTANCE;
            OrderResponse.Driver driver = orderResponse.getDriver();
            Driver driverInfo;

            if (driver != null) {
                int driverId = driver.getId();
                String name = driver.getName();
                String lastname = driver.getLastname();
                // The last name is passed on only when the project's needDiv setting is true.
                String lastnameVisible = project.settings.needDiv ? lastname : null;
                Integer avatarId = driver.getProfilePhotoId();
                String avatarUrl = driver.getProfilePhotoUrl();
                String phone = driver.getPhoneNumber();
                String formattedPhone = phone != null ?
                        PhoneFormatter.format(PhoneFormatter.instance, phone, null, null, 6) : null;
                float rating = driver.getRating().floatValue();
                OrderResponse.Driver.Car car = driver.getCar();
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse, which aborts the whole list.
                int rgbColor = Color.parseColor(car.getColorRgb());
                String colorPts = car.getColorPts();
                String gosNumber = car.getGosNumber();
                String brand = car.getBrand();
                String model = car.getModel();

                VehicleType.Companion companion = VehicleType.Companion;
                int vehicleTypeId = car.getVehicleTypeId();
                VehicleType vehicleType = VehicleType.BY_CODE.get(vehicleTypeId);
                // An unknown vehicle type code falls back to AUTO.
                if (vehicleType == null) {
                    vehicleType = VehicleType.AUTO;
                }

                RouteSegment carInfo = new RouteSegment(rgbColor, colorPts, gosNumber, brand, model, vehicleType);
                driverInfo = new Driver(driverId, name, lastnameVisible, avatarId, avatarUrl, formattedPhone,
                        null, rating, carInfo);
            } else {
                driverInfo = emptyDriver;
            }

            // Arrival time is converted the same way as the start time.
            TimePoint arrivalTime = TaxiUtils.instantToZoned(orderResponse.getOrder().getTimings().getArrival(), 0L, null, 3);
            PendingOrder pendingOrder = new PendingOrder(
                    id, project, clientInfo, startTime, endTime, route, payment, empty,
                    null, false, false, true, driverInfo, true, arrivalTime
            );
            result.add(pendingOrder);
        }

        return result;
    }

    /**
     * The environment supplies the project holder, JSON parser, address settings and card store
     * that invoke uses.
     */
    public ItemListMapper(Environment2 environment) {
        super(1);
        this.environment = environment;
    }
}
