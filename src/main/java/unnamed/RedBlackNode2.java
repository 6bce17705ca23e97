package unnamed;

import java.util.Comparator;

/**
 * Red-black tree node ordered by a Comparator the caller supplies. insert, remove and newNode return
 * nodes, so callers keep the returned node.
 */
public interface RedBlackNode2<K, V> {

	enum NodeColor {
		RED, BLACK;

		NodeColor() {
		}
	}

	RedBlackNode2<K, V> getMax();

	RedBlackNode2<K, V> getMin();

	RedBlackNode2<K, V> search(K key, Comparator<K> comparator);

	RedBlackNode2<K, V> insert(K key, V value, Comparator<K> comparator);

	RedBlackNode2<K, V> remove(K key, Comparator<K> comparator);

	boolean isEmpty();

	K getKey();

	V getValue();

	RedBlackNode2<K, V> getLeft();

	RedBlackNode2<K, V> getRight();

	RedBlackNode2<K, V> newNode(K key, V value, NodeColor color, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right);

	boolean isRed();

	int size();
}
