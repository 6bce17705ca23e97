/*
 * Holds two immutable offer types as plain values; ImageMetrics itself has no members and only
 * groups them. Item and ShiftItem each compare and hash over every field, print only a few of
 * them, and make changed copies through copy$default, where a bit mask picks which fields come
 * from the old object. Range pairs two zoned times and compares both.
 */
package unnamed;

import java.util.Objects;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

/**
 * The driver's unlimited-orders offers. Item is a booster package: a number of hours of unlimited
 * orders bought from the balance, open from a required rating. ShiftItem is a shift of one day
 * (billing/sessions): its time range, price, and whether it runs now or is bought.
 */
public abstract class ImageMetrics {

    /**
     * A package offer, equal to another only when all eleven fields match.
     */
    public static final class Item extends ImageMetrics {
        public final int id;
        public final String name;
        public final String description;
        /** In the project's minor units when priceInCents. */
        public final int price;
        /** The rating the driver needs to buy it. */
        public final int requiredRating;
        public final boolean available;
        public final boolean purchased;
        /** The currency sign shown beside the price (the project's). */
        public final String currency;
        public final boolean priceInCents;
        /**
         * Compared with Duration.equals, so two items of different lengths are not equal.
         */
        public final Duration duration;
        /** Orders the package allows (0: no limit). */
        public final int ordersLimit;

        public Item(int id, String name, String description, int price, int requiredRating, boolean available,
                boolean purchased, String currency, boolean priceInCents, Duration duration, int ordersLimit) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.price = price;
            this.requiredRating = requiredRating;
            this.available = available;
            this.purchased = purchased;
            this.currency = currency;
            this.priceInCents = priceInCents;
            this.duration = duration;
            this.ordersLimit = ordersLimit;
        }

        /** Each set bit of mask keeps the item's field (bit n for the n-th field) instead of the argument. */
        public static Item copy$default(Item item, int id, String name, String description, int price,
                int requiredRating, boolean available, boolean purchased, String currency, boolean priceInCents,
                Duration duration, int ordersLimit, int mask) {
            // Example: mask 1023 keeps every field but ordersLimit (bit 1024), giving a copy with
            // only ordersLimit changed; mask 0 builds the copy wholly from the arguments and
            // ignores item.
            return new Item(
                    (mask & 1) != 0 ? item.id : id,
                    (mask & 2) != 0 ? item.name : name,
                    (mask & 4) != 0 ? item.description : description,
                    (mask & 8) != 0 ? item.price : price,
                    (mask & 16) != 0 ? item.requiredRating : requiredRating,
                    (mask & 32) != 0 ? item.available : available,
                    (mask & 64) != 0 ? item.purchased : purchased,
                    (mask & 128) != 0 ? item.currency : currency,
                    (mask & 256) != 0 ? item.priceInCents : priceInCents,
                    (mask & 512) != 0 ? item.duration : duration,
                    (mask & 1024) != 0 ? item.ordersLimit : ordersLimit);
        }

        @Override
        public boolean equals(Object other) {
            // Also false for null and for a ShiftItem, even one with the same id.
            if (!(other instanceof Item)) {
                return false;
            }
            Item o = (Item) other;
            // Primitives are compared first, then Objects.equals, which treats two null strings or
            // durations as equal.
            return id == o.id && price == o.price && requiredRating == o.requiredRating && available == o.available
                    && purchased == o.purchased && priceInCents == o.priceInCents && ordersLimit == o.ordersLimit
                    && Objects.equals(name, o.name) && Objects.equals(description, o.description)
                    && Objects.equals(currency, o.currency) && Objects.equals(duration, o.duration);
        }

        @Override
        public int hashCode() {
            // Hashes the same eleven fields that equals compares, so equal items hash alike.
            return Objects.hash(id, name, description, price, requiredRating, available, purchased, currency,
                    priceInCents, duration, ordersLimit);
        }

        @Override
        public String toString() {
            // Leaves out description, currency, duration and the other fields, so two unequal
            // items can print the same.
            return "Item(id=" + id + ", name=" + name + ", price=" + price + ", purchased=" + purchased + ")";
        }
    }

    /**
     * A shift offer, equal to another only when all ten fields match, the Range included.
     */
    public static final class ShiftItem extends ImageMetrics {
        public final int id;
        public final Range range;
        public final String name;
        public final int amount;
        public final int ordersLimit;
        public final boolean current;
        public final boolean bought;
        public final String currency;
        /** The amount is in minor units (the project's needDiv). */
        public final boolean isPercent;
        /**
         * May be null; Objects.equals and Objects.hash accept null here.
         */
        public final Integer ordersCount;

        public ShiftItem(int id, Range range, String name, int amount, int ordersLimit, boolean current,
                boolean bought, String currency, boolean isPercent, Integer ordersCount) {
            this.id = id;
            this.range = range;
            this.name = name;
            this.amount = amount;
            this.ordersLimit = ordersLimit;
            this.current = current;
            this.bought = bought;
            this.currency = currency;
            this.isPercent = isPercent;
            this.ordersCount = ordersCount;
        }

        /** Each set bit of mask keeps the shift's field (bit n for the n-th field) instead of the argument. */
        public static ShiftItem copy$default(ShiftItem s, int id, Range range, String name, int amount, int ordersLimit,
                boolean current, boolean bought, String currency, boolean isPercent, Integer ordersCount, int mask) {
            // Same mask scheme over ten fields: mask 511 keeps every field but ordersCount (bit
            // 512), and mask 0 uses only the arguments.
            return new ShiftItem((mask & 1) != 0 ? s.id : id, (mask & 2) != 0 ? s.range : range,
                    (mask & 4) != 0 ? s.name : name, (mask & 8) != 0 ? s.amount : amount,
                    (mask & 16) != 0 ? s.ordersLimit : ordersLimit, (mask & 32) != 0 ? s.current : current,
                    (mask & 64) != 0 ? s.bought : bought, (mask & 128) != 0 ? s.currency : currency,
                    (mask & 256) != 0 ? s.isPercent : isPercent, (mask & 512) != 0 ? s.ordersCount : ordersCount);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ShiftItem)) {
                return false;
            }
            ShiftItem o = (ShiftItem) other;
            // range is compared by Range.equals, which checks both start and end.
            return id == o.id && amount == o.amount && ordersLimit == o.ordersLimit && current == o.current
                    && bought == o.bought && isPercent == o.isPercent && Objects.equals(range, o.range)
                    && Objects.equals(name, o.name) && Objects.equals(currency, o.currency)
                    && Objects.equals(ordersCount, o.ordersCount);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, range, name, amount, ordersLimit, current, bought, currency, isPercent, ordersCount);
        }

        @Override
        public String toString() {
            // Shows id, name, amount and bought only.
            return "ShiftItem(id=" + id + ", name=" + name + ", amount=" + amount + ", bought=" + bought + ")";
        }

        /** The shift's start and end in the device's zone. */
        public static final class Range {
            private final ZonedDateTime start;
            private final ZonedDateTime end;

            public Range(ZonedDateTime start, ZonedDateTime end) {
                this.start = start;
                this.end = end;
            }

            public ZonedDateTime getStart() {
                return start;
            }

            public ZonedDateTime getEnd() {
                return end;
            }

            @Override
            public boolean equals(Object other) {
                // Both start and end must be equal. ZonedDateTime.equals also compares the zone,
                // so the same instant in two zones does not match.
                return other instanceof Range && start.equals(((Range) other).start) && end.equals(((Range) other).end);
            }

            @Override
            public int hashCode() {
                // Combines the same two times that equals checks, so equal ranges hash alike.
                return start.hashCode() * 31 + end.hashCode();
            }
        }
    }
}
