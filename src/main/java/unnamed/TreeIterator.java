/*
 * Walks a red-black tree's entries in key order, ascending or descending, from a start key,
 * keeping pending nodes on a stack. The constructor pushes every node still ahead on its path from
 * the root, so the stack top is the first entry returned. Each next pops that node and pushes the
 * nearest spine of its following subtree.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.EmptyStackException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class TreeIterator<K, V> implements Iterator<Map.Entry<K, V>> {
	public final ArrayDeque<ValueNode<K, V>> stack;
	public final boolean ascending;

	public TreeIterator(RedBlackNode2<K, V> node, K startKey,
	                    Comparator<K> comparator, boolean ascending) {
		stack = new ArrayDeque<>();
		this.ascending = ascending;
		RedBlackNode2<K, V> rBNode = node;
		while (!rBNode.isEmpty()) {
			int cmp;
			if (startKey != null) {
				cmp = ascending ? comparator.compare(rBNode.getKey(), startKey)
						: comparator.compare(startKey, rBNode.getKey());
			} else {
				// With no start key every node counts as ahead, so the whole outer spine is pushed
				// and iteration begins at the smallest key, or the largest when descending.
				cmp = 1;
			}
			if (cmp < 0) {
				rBNode = ascending ? rBNode.getRight() : rBNode.getLeft();
			} else if (cmp == 0) {
				// An exact match is pushed and the descent stops, so it is returned first.
				// Non-empty nodes must be ValueNode.
				stack.push((ValueNode<K, V>) rBNode);
				break;
			} else {
				stack.push((ValueNode<K, V>) rBNode);
				rBNode = ascending ? rBNode.getLeft() : rBNode.getRight();
			}
		}
	}

	@Override
	public boolean hasNext() {
		return stack.size() > 0;
	}

	@Override
	public Map.Entry<K, V> next() {
		try {
			// For example, ascending from start key 7 in a tree with root 10 and children 5 and
			// 15, the constructor skips 5 and leaves [10]. next returns 10 and then pushes 15.
			ValueNode<K, V> cur = stack.pop();
			AbstractMap.SimpleEntry<K, V> topEntry = new AbstractMap.SimpleEntry<>(
					cur.key, cur.value);
			if (ascending) {
				RedBlackNode2<K, V> rBNode = cur.right;
				while (!rBNode.isEmpty()) {
					stack.push((ValueNode<K, V>) rBNode);
					rBNode = rBNode.getLeft();
				}
			} else {
				RedBlackNode2<K, V> rBNode = cur.left;
				while (!rBNode.isEmpty()) {
					stack.push((ValueNode<K, V>) rBNode);
					rBNode = rBNode.getRight();
				}
			}
			return topEntry;
		} catch (EmptyStackException e) {
			throw new NoSuchElementException();
		}
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("remove called on immutable collection");
	}
}
