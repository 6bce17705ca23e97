/*
 * Computes the next delivery form state from the current state and one event. A field edit copies
 * the affected DeliveryAddress with the new value and rebuilds State through State.copy, whose
 * mask keeps every field whose bit is set. Edits to name, phone, floor, flat and entrance also
 * clear that field's required error. DoorToDoorChanged sets the mode and clears all errors, while
 * Idle runs validation, setting each required error from the current from and to addresses. Any
 * other event type throws UnreachableStateException.
 */
package unnamed;

/**
 * Holds one constructor flag and no other state, so the same instance reduces every event;
 * validation reads the tariff flag stored on State, not this one.
 */
public final class DeliveryFormStateReducer extends LambdaBase implements Func2<DeliveryFormViewModel.State, DeliveryFormViewModel.Event, DeliveryFormViewModel.State> {
    /**
     * Read only when a from address is selected, to decide whether the new address's title
     * replaces the sender name.
     */
    public final boolean buyAndDeliveryTariff;

    /**
     * Casts both arguments without checks, so the store must pass a State and an Event. Every
     * branch passes false for the tariff flag but sets mask bit 1, so the tariff is never changed
     * here; the project changes only on FromAddressSelected and doorToDoorSelected only on
     * DoorToDoorChanged.
     */
    @Override
    public Object invoke(Object stateArg, Object eventArg) {
        DeliveryFormViewModel.State state = (DeliveryFormViewModel.State) stateArg;
        DeliveryFormViewModel.Event event = (DeliveryFormViewModel.Event) eventArg;
        DeliveryFormViewModel.State next;
        // Selecting a from address replaces both the project and the from address: mask 65529 is
        // 65535 minus bits 2 and 4.
        if (event instanceof DeliveryFormViewModel.Event.FromAddressSelected) {
            DeliveryAddress from = state.from;
            DeliveryFormViewModel.Event.FromAddressSelected selected = (DeliveryFormViewModel.Event.FromAddressSelected) event;
            ItemType address = selected.address;
            String name;
            // With the tariff, the new address's title becomes the name unless getTitle returns
            // null, in which case the previous name stays; without the tariff the name is left as
            // it was.
            if (this.buyAndDeliveryTariff) {
                name = AddressSuggestionsKt.getTitle(address);
                if (name == null) {
                    name = from.name;
                }
            } else {
                name = from.name;
            }
            // Only the chosen name and the new address are passed to the copy; every other
            // DeliveryAddress argument is null.
            DeliveryAddress deliveryAddress = DeliveryAddress.copy(from, name, null, address, null, null, null, null, 122);
            next = DeliveryFormViewModel.State.copy(state, false, selected.project, deliveryAddress, null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65529);
        } else if (event instanceof DeliveryFormViewModel.Event.ToAddressSelected) {
            // Mask 65527 clears only bit 8, so just the to address is replaced; unlike the from
            // side, neither the name nor the project is touched.
            next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(state.to, null, null,
                    ((DeliveryFormViewModel.Event.ToAddressSelected) event).address, null, null, null, null, 123),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65527);
        } else if (event instanceof DeliveryFormViewModel.Event.FromCommentChanged) {
            // Comment edits replace the address but clear no error: mask 65531 leaves bit 64 set,
            // so commentFromRequiredError stays until the next Idle or mode change.
            next = DeliveryFormViewModel.State.copy(state, false, null, DeliveryAddress.copy(state.from, null, null, null, null,
                    null, null, ((DeliveryFormViewModel.Event.FromCommentChanged) event).value, 63), null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65531);
        } else if (event instanceof DeliveryFormViewModel.Event.ToCommentChanged) {
            next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(state.to, null, null,
                    null, null, null, null, ((DeliveryFormViewModel.Event.ToCommentChanged) event).value, 63),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65527);
        } else if (event instanceof DeliveryFormViewModel.Event.FromPhoneChanged) {
            // Mask 65403 clears bits 4 and 128, so the from address is replaced and
            // phoneFromRequiredError resets to false as soon as the phone is edited; the to
            // variant, 61431, does the same with bits 8 and 4096.
            next = DeliveryFormViewModel.State.copy(state, false, null, DeliveryAddress.copy(state.from, null,
                    ((DeliveryFormViewModel.Event.FromPhoneChanged) event).value, null, null, null,
                    null, null, 125), null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65403);
        } else if (event instanceof DeliveryFormViewModel.Event.ToPhoneChanged) {
            next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(state.to, null,
                    ((DeliveryFormViewModel.Event.ToPhoneChanged) event).value, null, null, null,
                    null, null, 125),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 61431);
        } else if (event instanceof DeliveryFormViewModel.Event.FromNameChanged) {
            // 65499 is 65535 minus 4 and 32: it replaces from and clears nameFromRequiredError;
            // the to variant, 63479, clears bits 8 and 2048.
            next = DeliveryFormViewModel.State.copy(state, false, null,
                    DeliveryAddress.copy(state.from, ((DeliveryFormViewModel.Event.FromNameChanged) event).value, null, null, null,
                            null, null, null, 126), null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65499);
        } else if (event instanceof DeliveryFormViewModel.Event.ToNameChanged) {
            next = DeliveryFormViewModel.State.copy(state, false, null, null,
                    DeliveryAddress.copy(state.to, ((DeliveryFormViewModel.Event.ToNameChanged) event).value, null, null, null,
                            null, null, null, 126),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 63479);
        } else if (event instanceof DeliveryFormViewModel.Event.FromFloorChanged) {
            // The floor text is stored as whatever StringParsing.parseOrNull returns; a null
            // result is what the door-to-door Idle check counts as a missing floor. Mask 65275
            // clears bits 4 and 256.
            next = DeliveryFormViewModel.State.copy(state, false, null, DeliveryAddress.copy(state.from, null,
                    null, null, StringParsing.parseOrNull(((DeliveryFormViewModel.Event.FromFloorChanged) event).value), null,
                    null, null, 119), null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65275);
        } else if (event instanceof DeliveryFormViewModel.Event.ToFloorChanged) {
            next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(state.to, null,
                    null, null, StringParsing.parseOrNull(((DeliveryFormViewModel.Event.ToFloorChanged) event).value), null,
                    null, null, 119),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 57335);
        } else if (event instanceof DeliveryFormViewModel.Event.FromFlatChanged) {
            // Flat text is parsed the same way; mask 65019 clears bits 4 and 512, resetting
            // flatFromRequiredError, which Idle later recomputes from from.flatNumber.
            next = DeliveryFormViewModel.State.copy(state, false, null, DeliveryAddress.copy(state.from, null,
                    null, null, null, StringParsing.parseOrNull(((DeliveryFormViewModel.Event.FromFlatChanged) event).value),
                    null, null, 111), null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65019);
        } else if (event instanceof DeliveryFormViewModel.Event.ToFlatChanged) {
            // 49143 is 65535 minus 8 and 16384: it replaces to and clears flatToRequiredError.
            next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(state.to, null,
                    null, null, null, StringParsing.parseOrNull(((DeliveryFormViewModel.Event.ToFlatChanged) event).value),
                    null, null, 111),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 49143);
        } else if (event instanceof DeliveryFormViewModel.Event.FromFlatNumberChanged) {
            // Flat-number edits only replace the address, since masks 65531 and 65527 keep every
            // error bit; a flat error set by Idle stays until the next Idle, a mode change or a
            // flat edit.
            next = DeliveryFormViewModel.State.copy(state, false, null, DeliveryAddress.copy(state.from, null,
                    null, null, null, null,
                    StringParsing.parseOrNull(((DeliveryFormViewModel.Event.FromFlatNumberChanged) event).value), null, 95), null,
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65531);
        } else if (event instanceof DeliveryFormViewModel.Event.ToFlatNumberChanged) {
            next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(state.to, null,
                    null, null, null, null,
                    StringParsing.parseOrNull(((DeliveryFormViewModel.Event.ToFlatNumberChanged) event).value), null, 95),
                    false, false, false, false, false, false,
                    false, false, false, false, false, false, 65527);
        } else if (event instanceof DeliveryFormViewModel.Event.DoorToDoorChanged) {
            // Switching the mode also resets every validation error
            next = DeliveryFormViewModel.State.copy(state, false, null, null, null,
                    ((DeliveryFormViewModel.Event.DoorToDoorChanged) event).selected,
                    false, false, false, false, false,
                    false, false, false, false, false, false, 15);
        } else {
            // Both entrance events and Idle are handled in this branch; an event of any other type
            // ends in the throw below.
            boolean fromEntranceEvent = event instanceof DeliveryFormViewModel.Event.FromAddressEntranceChanged;
            // An entrance that is null or empty is stored as null rather than as an empty string.
            String nullValue = null;
            if (fromEntranceEvent) {
                DeliveryAddress from = state.from;
                ItemType route = from.address;
                DeliveryFormViewModel.Event.FromAddressEntranceChanged changed = (DeliveryFormViewModel.Event.FromAddressEntranceChanged) event;
                String value = changed.value;
                // The entrance goes into a copy of the from address's ItemType, which replaces the
                // address inside a copy of from; mask 64507 clears bits 4 and 1024, so
                // addressFromEntranceRequiredError is reset.
                next = DeliveryFormViewModel.State.copy(state, false, null, DeliveryAddress.copy(from, null, null,
                        ItemType.copy(route, 0, null, null, null, null, null, null, (value != null && value.length() != 0 ? 0 : 1) == 0 ? changed.value : nullValue,
                                null, null, null, null, 3967), null, null, null, null, 123),
                        null,
                        false, false, false, false, false, false,
                        false, false, false, false, false, false, 64507);
            } else if (event instanceof DeliveryFormViewModel.Event.ToAddressEntranceChanged) {
                DeliveryAddress to = state.to;
                ItemType route = to.address;
                DeliveryFormViewModel.Event.ToAddressEntranceChanged changed = (DeliveryFormViewModel.Event.ToAddressEntranceChanged) event;
                // Here changed.value is read with length() directly, so this event's value must be
                // non-null; an empty string is stored as null, as on the from side. Mask 32759
                // clears bits 8 and 32768.
                next = DeliveryFormViewModel.State.copy(state, false, null, null, DeliveryAddress.copy(to, null, null,
                        ItemType.copy(route, 0, null, null, null, null, null, null, (changed.value.length() > 0 ? 1 : 0) != 0 ? changed.value : nullValue, null, null, null, null, 3967),
                        null, null, null, null, 123),
                        false, false, false, false, false, false,
                        false, false, false, false, false, false, 32759);
            } else {
                // Idle is matched by comparison with Idle.INSTANCE.
                if (!Equality.areEqual(event, DeliveryFormViewModel.Event.Idle.INSTANCE)) {
                    throw new UnreachableStateException();
                }
                // Idle recomputes the required errors from the current addresses. In door-to-door
                // mode both sides are checked in full; otherwise the to side is checked only for
                // name and phone.
                if (state.doorToDoorSelected) {
                    String fromName = state.from.name;
                    boolean nameFromEmpty = fromName == null || fromName.length() == 0;
                    boolean phoneFromEmpty;
                    // Without the tariff the sender phone is required; with it the sender comment
                    // is required instead. Example: tariff false, from.phone null and from.comment
                    // null give phoneFromEmpty true and commentFromEmpty false.
                    if (!state.buyAndDeliveryTariff) {
                        String fromPhone = state.from.phone;
                        if ((fromPhone != null && fromPhone.length() != 0 ? 0 : 1) != 0) {
                            phoneFromEmpty = true;
                        } else {
                            phoneFromEmpty = false;
                        }
                    } else {
                        phoneFromEmpty = false;
                    }
                    boolean commentFromEmpty;
                    if (state.buyAndDeliveryTariff) {
                        String comment = state.from.comment;
                        if ((comment != null && comment.length() != 0 ? 0 : 1) != 0) {
                            commentFromEmpty = true;
                        } else {
                            commentFromEmpty = false;
                        }
                    } else {
                        commentFromEmpty = false;
                    }
                    String toName = state.to.name;
                    boolean nameToEmpty = toName == null || toName.length() == 0;
                    String toPhone = state.to.phone;
                    boolean phoneToEmpty = toPhone == null || toPhone.length() == 0;
                    boolean entranceFromEmpty;
                    // The from entrance, read from address.shortName, is skipped only when the
                    // tariff is on and AddressFormatter.needsSeparator is true for the from
                    // address.
                    if (!state.buyAndDeliveryTariff || !AddressFormatter.needsSeparator(state.from.address)) {
                        String fromShortName = state.from.address.shortName;
                        if ((fromShortName != null && fromShortName.length() != 0 ? 0 : 1) != 0) {
                            entranceFromEmpty = true;
                        } else {
                            entranceFromEmpty = false;
                        }
                    } else {
                        entranceFromEmpty = false;
                    }
                    boolean tariff = state.buyAndDeliveryTariff;
                    // From-side floor and flat number are required only without the tariff; the to
                    // side's are required in door-to-door mode whatever the tariff.
                    boolean flatFromMissing = !tariff && state.from.flatNumber == null;
                    boolean floorFromMissing = !tariff && state.from.floor == null;
                    String toShortName = state.to.address.shortName;
                    boolean entranceToEmpty = toShortName == null || toShortName.length() == 0;
                    DeliveryAddress to = state.to;
                    boolean flatToMissing = to.flatNumber == null;
                    // Mask 31 keeps the tariff, project, both addresses and the mode, so the false
                    // passed for the mode is ignored, and takes all eleven computed error flags.
                    next = DeliveryFormViewModel.State.copy(state, false, null, null, null,
                            false, nameFromEmpty, commentFromEmpty, phoneFromEmpty, floorFromMissing, flatFromMissing, entranceFromEmpty,
                            nameToEmpty, phoneToEmpty, to.floor == null, flatToMissing, entranceToEmpty, 31);
                } else {
                    // Outside door-to-door mode, the from name, phone and comment rules match the
                    // door-to-door branch.
                    String fromName = state.from.name;
                    boolean nameFromEmpty = fromName == null || fromName.length() == 0;
                    boolean phoneFromEmpty;
                    if (!state.buyAndDeliveryTariff) {
                        String fromPhone = state.from.phone;
                        if ((fromPhone != null && fromPhone.length() != 0 ? 0 : 1) != 0) {
                            phoneFromEmpty = true;
                        } else {
                            phoneFromEmpty = false;
                        }
                    } else {
                        phoneFromEmpty = false;
                    }
                    boolean commentFromEmpty;
                    if (state.buyAndDeliveryTariff) {
                        String comment = state.from.comment;
                        if ((comment != null && comment.length() != 0 ? 0 : 1) != 0) {
                            commentFromEmpty = true;
                        } else {
                            commentFromEmpty = false;
                        }
                    } else {
                        commentFromEmpty = false;
                    }
                    String toName = state.to.name;
                    boolean nameToEmpty = toName == null || toName.length() == 0;
                    String toPhone = state.to.phone;
                    boolean phoneToEmpty = toPhone == null || toPhone.length() == 0;
                    boolean entranceFromEmpty;
                    // Unlike the door-to-door branch, this entrance check ignores the tariff and
                    // depends only on needsSeparator.
                    if (!AddressFormatter.needsSeparator(state.from.address)) {
                        String fromShortName = state.from.address.shortName;
                        if ((fromShortName != null && fromShortName.length() != 0 ? 0 : 1) != 0) {
                            entranceFromEmpty = true;
                        } else {
                            entranceFromEmpty = false;
                        }
                    } else {
                        entranceFromEmpty = false;
                    }
                    // Mask 58143 replaces only the six flags computed here (bits 32, 64, 128,
                    // 1024, 2048 and 4096); the from floor and flat flags and the three remaining
                    // to flags pass through unchanged.
                    next = DeliveryFormViewModel.State.copy(state, false, null, null, null,
                            false, nameFromEmpty, commentFromEmpty, phoneFromEmpty, false, false, entranceFromEmpty,
                            nameToEmpty, phoneToEmpty, false, false, false, 58143);
                }
            }
        }
        return next;
    }

    /**
     * DeliveryFormViewModel passes the same flag here and to its initial State.
     */
    public DeliveryFormStateReducer(boolean buyAndDeliveryTariff) {
        super(2);
        this.buyAndDeliveryTariff = buyAndDeliveryTariff;
    }
}
