package unnamed;

import java.util.Objects;

import org.threeten.bp.Duration;

/**
 * The driver's unlimited-orders offers. Item is a booster package: a number of hours of unlimited
 * orders bought from the balance, open from a required rating.
 */
public abstract class ImageMetrics {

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
            if (!(other instanceof Item)) {
                return false;
            }
            Item o = (Item) other;
            return id == o.id && price == o.price && requiredRating == o.requiredRating && available == o.available
                    && purchased == o.purchased && priceInCents == o.priceInCents && ordersLimit == o.ordersLimit
                    && Objects.equals(name, o.name) && Objects.equals(description, o.description)
                    && Objects.equals(currency, o.currency) && Objects.equals(duration, o.duration);
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, name, description, price, requiredRating, available, purchased, currency,
                    priceInCents, duration, ordersLimit);
        }

        @Override
        public String toString() {
            return "Item(id=" + id + ", name=" + name + ", price=" + price + ", purchased=" + purchased + ")";
        }
    }
}
