/*
 * Static helpers for lists, sets and maps. Several names are other names for one helper (copy,
 * copyOf and toList; merge, concat and plus). The class also has a lazy holder scoped to a
 * fragment's life, and calls passed on to TaxiUtils for list rows and the keyboard. Lists are
 * built as ArrayList and sets as LinkedHashSet, so results keep the input's iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Collection helpers in the manner of Kotlin's: they return new collections and leave their
 * arguments as they are.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * Only a Collection reports its size; any other Iterable gets defaultSize without being
     * iterated. The result is therefore a capacity hint, not a count.
     */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int defaultSize) {
        return sizeOrDefault(items, defaultSize);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            out.add(item);
        }
        return out;
    }

    public static <T> List<T> copy(Iterable<? extends T> items) {
        return toList(items);
    }

    public static <T> List<T> copyOf(Iterable<? extends T> items) {
        return toList(items);
    }

    /** The items followed by one more. */
    public static <T> List<T> plus(Iterable<? extends T> items, T element) {
        // Example: plus([a, b], c) gives a new list [a, b, c], and the input list is not touched.
        List<T> out = toList(items);
        out.add(element);
        return out;
    }

    public static <T> List<T> plus(Iterable<? extends T> items, Collection<? extends T> more) {
        List<T> out = toList(items);
        out.addAll(more);
        return out;
    }

    public static <T> List<T> merge(Iterable<? extends T> items, Collection<? extends T> more) {
        return plus(items, more);
    }

    public static <T> List<T> concat(Iterable<? extends T> items, Collection<? extends T> more) {
        return plus(items, more);
    }

    /** A set stays a set, as with Kotlin's Set.plus and Set.minus (in its order). */
    public static <T> Set<T> plus(Set<? extends T> items, T element) {
        // Adding an element that is already present leaves it at its old position, as
        // LinkedHashSet does.
        Set<T> out = new LinkedHashSet<>(items);
        out.add(element);
        return out;
    }

    public static <T> Set<T> minus(Set<? extends T> items, T element) {
        Set<T> out = new LinkedHashSet<>(items);
        out.remove(element);
        return out;
    }

    /** The items without the first occurrence of element. */
    public static <T> List<T> minus(Iterable<? extends T> items, T element) {
        // List.remove(Object) takes out only the first equal item: minus([a, b, a], a) gives [b,
        // a]. An element that is absent leaves an unchanged copy.
        List<T> out = toList(items);
        out.remove(element);
        return out;
    }

    public static <T> List<T> without(Iterable<? extends T> items, T element) {
        return minus(items, element);
    }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> items) {
        // The result is true when at least one add changed target. Adding only elements already in
        // a Set changes nothing, so it gives false.
        boolean changed = false;
        for (T item : items) {
            changed |= target.add(item);
        }
        return changed;
    }

    public static <T> boolean contains(Iterable<? extends T> items, T element) {
        // A Collection answers with its own contains method; any other Iterable is walked until an
        // item matches.
        if (items instanceof Collection) {
            return ((Collection<?>) items).contains(element);
        }
        for (T item : items) {
            if (Equality.areEqual(item, element)) {
                return true;
            }
        }
        return false;
    }

    public static <T> T firstOrNull(List<? extends T> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    public static <T> T first(List<? extends T> items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return items.get(0);
    }

    public static <T> T firstOf(List<? extends T> items) {
        return first(items);
    }

    public static <T> T firstItem(List<? extends T> items) {
        return first(items);
    }

    public static <T> T last(List<? extends T> items) {
        if (items.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return items.get(items.size() - 1);
    }

    public static <T> T single(List<? extends T> items) {
        if (items.size() != 1) {
            throw items.isEmpty() ? new NoSuchElementException("List is empty.")
                    : new IllegalArgumentException("List has more than one element.");
        }
        return items.get(0);
    }

    public static <T> T singleOrNull(List<? extends T> items) {
        // Unlike single, both zero and several items give null, so a null result does not tell
        // those cases apart from a list holding one null.
        return items.size() == 1 ? items.get(0) : null;
    }

    public static <T> T getOrNull(List<? extends T> items, int index) {
        // Negative and too-large indexes both give null instead of throwing; getOrNull([a], 1) is
        // null.
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    public static int lastIndex(List<?> items) {
        // An empty list gives -1.
        return items.size() - 1;
    }

    /** All but the first n items. */
    public static <T> List<T> drop(Iterable<? extends T> items, int n) {
        // n of zero copies everything, and n at or past the size gives an empty list; drop([a, b,
        // c], 2) is [c].
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        List<T> out = new ArrayList<>();
        int index = 0;
        for (T item : items) {
            if (index++ >= n) {
                out.add(item);
            }
        }
        return out;
    }

    /** The items from index from to the end. */
    public static <T> List<T> slice(List<? extends T> items, int from) {
        // subList throws IndexOutOfBoundsException when from is below 0 or above the size, and
        // from equal to the size gives an empty list. Copying into a new ArrayList detaches the
        // result from items.
        return new ArrayList<>(items.subList(from, items.size()));
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        List<T> out = toList(items);
        // Collections.sort is stable, so items the comparator treats as equal keep their input
        // order.
        Collections.sort(out, comparator);
        return out;
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        Set<T> out = new LinkedHashSet<>();
        for (T item : items) {
            out.add(item);
        }
        return out;
    }

    public static <T> Set<T> toImmutableSet(Iterable<? extends T> items) {
        // The result is a read-only view over a fresh copy: it keeps first-seen order and cannot
        // be changed through the returned set.
        return Collections.unmodifiableSet(toSet(items));
    }

    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair3<? extends K, ? extends V>... pairs) {
        // The initial capacity comes from Preconditions.mapCapacity of the pair count. With
        // duplicate keys the later pair's value wins, while the key keeps its first position, as
        // LinkedHashMap.put does.
        Map<K, V> out = new LinkedHashMap<>(Preconditions.mapCapacity(pairs.length));
        for (Pair3<? extends K, ? extends V> pair : pairs) {
            out.put(pair.first, pair.second);
        }
        return out;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> mapOf(Pair3<? extends K, ? extends V>... pairs) {
        return toMap(pairs);
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static <T> List<T> listOf(T[] items) {
        // Arrays.asList is fixed-size, so copying it into an ArrayList makes the result growable
        // and independent of the array.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** Removes the items for which the predicate answers `matching`; whether any was removed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> boolean clearWith(Collection<T> items, Function1 predicate, boolean matching) {
        boolean removed = false;
        for (Iterator<T> it = items.iterator(); it.hasNext(); ) {
            // An answer that is not a Boolean, or is null, never equals the boxed flag, so that
            // item stays. With matching false, the items the predicate rejects are the ones
            // removed. Removal goes through the iterator, which lets the collection change during
            // the walk.
            if (Boolean.valueOf(matching).equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    // The screen helpers that the Kotlin screens (AddressInputFragment) call by this class's name.

    /**
     * The screen's component, built by the factory on first use and kept while the fragment lives;
     * when the fragment is destroyed a Disposable component is disposed.
     */
    public static <T> kotlin.Lazy<T> createLazyProvider(androidx.fragment.app.Fragment fragment,
            kotlin.jvm.functions.Function0<? extends T> factory) {
        FragmentLazy<T> lazy = new FragmentLazy<>(factory);
        // The observer is registered at once, so ON_DESTROY releases a component even if it was
        // created later. If the component was never created, release does nothing.
        fragment.getLifecycle().addObserver((androidx.lifecycle.LifecycleEventObserver) (owner, event) -> {
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                lazy.release();
            }
        });
        return lazy;
    }

    /** The list row of a string resource id (a hint title). */
    public static ItemDelegate<Object> emptyStateTitle() {
        return TaxiUtils.emptyStateTitle();
    }

    /** The list row of a whole-list load. */
    public static ItemDelegate<Object> emptyLoadingState() {
        return TaxiUtils.emptyLoadingState();
    }

    /** The list row of a whole-list stub (a StubDialogParams item). */
    public static ItemDelegate<Object> idleState() {
        return TaxiUtils.idleState();
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void focusView(android.view.View view) {
        TaxiUtils.focusView(view);
    }

    public static void hideKeyboard(android.view.View view) {
        TaxiUtils.hideKeyboard(view);
    }

    private static final class FragmentLazy<T> implements kotlin.Lazy<T> {
        private kotlin.jvm.functions.Function0<? extends T> factory;
        private T value;
        /**
         * initialized is kept apart from value so that a factory returning null is still called
         * only once.
         */
        private boolean initialized;

        FragmentLazy(kotlin.jvm.functions.Function0<? extends T> factory) {
            this.factory = factory;
        }

        @Override
        public synchronized T getValue() {
            if (!initialized) {
                value = factory.invoke();
                initialized = true;
            }
            return value;
        }

        @Override
        public synchronized boolean isInitialized() {
            return initialized;
        }

        synchronized void release() {
            // Only a value that was created and implements Disposable is disposed.
            if (initialized && value instanceof Disposable) {
                ((Disposable) value).dispose();
            }
        }
    }
}
