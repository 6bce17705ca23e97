/*
 * Sorted map over a red-black tree of RedBlackNode2 nodes, ordered by a Comparator. Lookups, rank
 * and min/max walk down from the root. Insert and remove return a new map around a new root that
 * is recoloured black. Builder makes a tree from unsorted keys: it sorts them, splits their count
 * into power-of-two chunks using Levels and LevelIterator, turns each chunk into a node with a
 * perfect right subtree, and links the chunk nodes down a left spine.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An immutable sorted map backed by a red-black tree.
 */
public class TreeSortedMap<K, V> extends AbstractSortedMap<K, V> {

    public Comparator<K> comparator;
    public RedBlackNode2<K, V> root;

    public TreeSortedMap(RedBlackNode2<K, V> root, Comparator<K> comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    /**
     * The marker argument only selects this overload and is not stored.
     */
    public TreeSortedMap(RedBlackNode2 root, Comparator comparator, SortedMapMarker marker) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public boolean containsKey(K key) {
        return findNode(key) != null;
    }

    @Override
    public V get(K key) {
        RedBlackNode2<K, V> node = findNode(key);
        return node != null ? node.getValue() : null;
    }

    @Override
    public AbstractSortedMap<K, V> remove(K k) {
        if (findNode(k) == null) {
            // An absent key returns this same map instead of a copy.
            return this;
        } else {
            // The new root is rebuilt through newNode with BLACK, which keeps the red-black rule
            // that the root is black.
            RedBlackNode2<K, V> newRoot = root.remove(k, comparator).newNode(null, null, RedBlackNode2.NodeColor.BLACK, null, null);
            return new TreeSortedMap<>(newRoot, comparator);
        }
    }

    @Override
    public int size() {
        return root.size();
    }

    @Override
    public boolean isEmpty() {
        return root.isEmpty();
    }

    @Override
    public AbstractSortedMap<K, V> insert(K k, V v) {
        RedBlackNode2<K, V> newRoot = root.insert(k, v, comparator).newNode(null, null, RedBlackNode2.NodeColor.BLACK, null, null);
        return new TreeSortedMap<>(newRoot, comparator);
    }

    @Override
    public int indexOf(K item) {
        RedBlackNode2<K, V> node = root;
        int index = 0;
        while (!node.isEmpty()) {
            // Counts the keys to the left while descending: stepping right adds the left subtree's
            // size plus the current node. Suppose the root's left subtree holds 2 keys and the
            // target is the root's right child with an empty left. The result is then 0 + 2 + 1 +
            // 0 = 3.
            int cmp = comparator.compare(item, node.getKey());
            if (cmp == 0) {
                return index + node.getLeft().size();
            } else if (cmp < 0) {
                node = node.getLeft();
            } else {
                index += node.getLeft().size() + 1;
                node = node.getRight();
            }
        }
        // Not found
        return -1;
    }

    @Override
    public K getMinKey() {
        return root.getMin().getKey();
    }

    @Override
    public K getMaxKey() {
        return root.getMax().getKey();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new TreeIterator<>(root, null, comparator, true);
    }

    @Override
    public Iterator<Map.Entry<K, V>> iteratorFrom(K key) {
        return new TreeIterator<>(root, key, comparator, true);
    }

    @Override
    public Comparator<K> getComparator() {
        return comparator;
    }

    public final RedBlackNode2<K, V> findNode(K key) {
        RedBlackNode2<K, V> node = root;
        // Binary search down the tree. Reaching an empty node ends the walk with null, which
        // containsKey and get both rely on.
        while (!node.isEmpty()) {
            int cmp = comparator.compare(key, node.getKey());
            if (cmp < 0) {
                node = node.getLeft();
            } else if (cmp == 0) {
                return node;
            } else {
                node = node.getRight();
            }
        }
        return null;
    }

    public static class Builder<A, B, C> {

        public static class Levels implements Iterable<Level2> {

            public final int length;

            /**
             * Bit n set means level n yields two chunks of size 2^n instead of one.
             */
            public long bits;

            /**
             * Splits count+1 into binary digits. length is floor(log2(count+1)), and bits keeps
             * the digits below the top one. For 5 keys, total 6 gives length 2 and bits 6 & 3 = 2.
             */
            public Levels(int count) {
                int total = count + 1;
                int floor = (int) Math.floor(Math.log(total) / Math.log(2));
                this.length = floor;
                this.bits = (total & ((long) Math.pow(2, floor)) - 1);
            }

            @Override
            public Iterator<Level2> iterator() {
                return new LevelIterator(this);
            }
        }

        public static class Level2 {

            public int size;

            /**
             * True when the level adds a single black chunk, false when it adds a black chunk and
             * a red chunk.
             */
            public boolean isFull;
        }


        public final List<A> keys;

        public final Map<B, C> values;

        public final AbstractSortedMap.Factory.AbstractOptions<A, B> options;

        public ValueNode<A, C> first;

        public ValueNode<A, C> last;

        public Builder(List<A> list, Map<B, C> map, AbstractSortedMap.Factory.AbstractOptions<A, B> options) {
            this.keys = list;
            this.values = map;
            this.options = options;
        }

        public static <A, B, C> TreeSortedMap<A, C> buildFrom(List<A> keys
                , Map<B, C> values
                , AbstractSortedMap.Factory.AbstractOptions<A, B> options
                , Comparator<A> comparator) {
            RedBlackNode2.NodeColor BLACK = RedBlackNode2.NodeColor.BLACK;
            Builder<A, B, C> builder = new Builder<>(keys, values, options);
            // Sorts the caller's list in place; buildSubtree and appendChunk then index into it by
            // position.
            Collections.sort(keys, comparator);
            Levels levels = new Levels(keys.size());
            LevelIterator iterator = new LevelIterator(levels);
            int idx = keys.size();

            // Chunks are taken from the end of the sorted keys toward the start, each one ending
            // just before the previous chunk. For 5 keys, level 1 is not full, so it gives a black
            // chunk at position 3 (keys 3, 4) and then a red chunk at 1 (keys 1, 2). Level 0 is
            // full and gives a black chunk at 0. The spine reads 3, 1, 0, with right subtrees 4, 2
            // and none.
            while (iterator.hasNext()) {
                Level2 level = (Level2) iterator.next();
                idx -= level.size;
                if (level.isFull) {
                    builder.appendChunk(BLACK, level.size, idx);
                } else {
                    builder.appendChunk(BLACK, level.size, idx);
                    idx -= level.size;
                    builder.appendChunk(RedBlackNode2.NodeColor.RED, level.size, idx);
                }
            }

            // With no keys, Levels has length 0, no chunk is made, and the map gets the shared
            // EmptyNode.
            return new TreeSortedMap<>((builder.first == null) ? EmptyNode.INSTANCE : builder.first, comparator, null);
        }

        /**
         * end is a count of keys starting at begin, not an end index. Callers pass 0 or 2^k - 1,
         * so halving splits the keys evenly around the middle: a count of 3 from 4 gives left key
         * 4, middle 5 and right key 6.
         */
        public final RedBlackNode2<A, C> buildSubtree(int begin, int end) {
            if (end == 0) {
                return EmptyNode.INSTANCE;
            } else if (end == 1) {
                A key = keys.get(begin);
                return new RedBlackNode<>(key, valueFor(key), null, null);
            } else {
                int half = end / 2;
                int mid = begin + half;
                RedBlackNode2<A, C> left = buildSubtree(begin, half);
                RedBlackNode2<A, C> right = buildSubtree(mid + 1, half);
                A key2 = keys.get(mid);
                return new RedBlackNode<>(key2, valueFor(key2), left, right);
            }
        }

        /**
         * A chunk covers keys idx to idx + size - 1. The first of these becomes the chunk node and
         * the rest form its right subtree.
         */
        public final void appendChunk(RedBlackNode2.NodeColor color, int size, int idx) {
            RedBlackNode2<A, C> right = buildSubtree(idx + 1, size - 1);
            A k = keys.get(idx);
            ValueNode node = color == RedBlackNode2.NodeColor.RED
                    ? new RedNode<>(k, valueFor(k), null, right)
                    : new RedBlackNode<>(k, valueFor(k), null, right);
            // Each new chunk holds smaller keys than the last, so it hangs as the left child of
            // the previous chunk node, and first stays the root.
            if (first != null) {
                last.setLeft(node);
                last = node;
            } else {
                first = node;
                last = node;
            }
        }

        public final C valueFor(A k) {
            Map<B, C> values = this.values;
            // options must be a NoOpCallback, or the cast throws. The value itself is looked up by
            // key in the map.
            Objects.requireNonNull((NoOpCallback) options);
            int threshold = AbstractSortedMap.Factory.THRESHOLD;
            return values.get(k);
        }

    }
}
