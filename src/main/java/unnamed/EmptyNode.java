/*
 * One shared, stateless instance stands for every empty child, so nodes need no null checks;
 * queries return the node itself and callers test isEmpty to stop.
 */
package unnamed;

import java.util.Comparator;

/**
 * The empty subtree of TreeSortedMap's red-black tree: black, of size 0; inserting into it gives
 * a red leaf.
 */
public final class EmptyNode<K, V> implements RedBlackNode2<K, V> {
    /**
     * Raw type, so the single instance serves any key and value types; it holds neither.
     */
    @SuppressWarnings("rawtypes")
    public static final EmptyNode INSTANCE = new EmptyNode();

    private EmptyNode() {
    }

    @Override
    public RedBlackNode2<K, V> getMax() {
        return this;
    }

    @Override
    public RedBlackNode2<K, V> getMin() {
        return this;
    }

    @Override
    public RedBlackNode2<K, V> search(K key, Comparator<K> comparator) {
        return this;
    }

    /**
     * Inserting at an empty slot makes a red node; any balancing is left to the caller.
     */
    @Override
    public RedBlackNode2<K, V> insert(K key, V value, Comparator<K> comparator) {
        return new RedNode<>(key, value);
    }

    /**
     * Removing from an empty subtree changes nothing, because the key was absent.
     */
    @Override
    public RedBlackNode2<K, V> remove(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public RedBlackNode2<K, V> getLeft() {
        return this;
    }

    @Override
    public RedBlackNode2<K, V> getRight() {
        return this;
    }

    @Override
    public RedBlackNode2<K, V> newNode(K key, V value, NodeColor color, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
        return this;
    }

    /**
     * Counts as black, as empty leaves must under red-black rules.
     */
    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public int size() {
        return 0;
    }
}
