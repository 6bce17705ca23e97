/*
 * Pool of values grouped by key, where each key owns a stack of values and the groups form a
 * circular doubly linked list around a sentinel head. keyToEntry maps each key to its group node.
 * get moves its key's group to the front and pops that group's newest value, while put adds a
 * group for a new key at the back. removeLast takes values from the back group and drops groups
 * that have run empty. A key passed in when its group already exists, or whose group is dropped,
 * is handed back through offer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Poolable, V> {
    public final Node<K, V> head = new Node<>();
    public final Map<K, Node<K, V>> keyToEntry = new HashMap<>();

    public V get(K key) {
        Node<K, V> node = keyToEntry.get(key);
        if (node == null) {
            node = new Node<>(key);
            keyToEntry.put(key, node);
        } else {
            // A group already exists for an equal key, so the key just passed in is surplus and
            // goes back through offer.
            key.offer();
        }
        // Unlink the node and move it right after the head.
        Node<K, V> prev = node.prev;
        // A fresh node points to itself, so this unlink changes nothing before the node is spliced
        // in.
        prev.next = node.next;
        node.next.prev = prev;
        node.prev = head;
        node.next = head.next;
        node.next.prev = node;
        node.prev.next = node;
        // Returns null when the group has no values, and the group stays at the front even then.
        return node.pop();
    }

    public void put(K key, V value) {
        Node<K, V> node = keyToEntry.get(key);
        if (node == null) {
            node = new Node<>(key);
            // Unlink the node and move it right before the head.
            Node<K, V> prev = node.prev;
            prev.next = node.next;
            node.next.prev = prev;
            node.prev = head.prev;
            node.next = head;
            head.prev = node;
            node.prev.next = node;
            keyToEntry.put(key, node);
        } else {
            key.offer();
        }
        // The value list is created on the first put for a key.
        if (node.values == null) {
            node.values = new ArrayList<>();
        }
        node.values.add(value);
    }

    public V removeLast() {
        Node<K, V> last = head.prev;
        // Walks from the back toward the front; reaching the sentinel ends the walk, so an empty
        // map returns null.
        while (!last.equals(head)) {
            V v = last.pop();
            if (v != null) {
                return v;
            }
            // An empty group is unlinked and unmapped; its prev pointer is left untouched, so the
            // walk can still step to the previous node.
            Node<K, V> prev = last.prev;
            prev.next = last.next;
            last.next.prev = prev;
            keyToEntry.remove(last.key);
            last.key.offer();
            last = last.prev;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        Node<K, V> current = head.next;
        while (!current.equals(head)) {
            hadAtLeastOneItem = true;
            sb.append('{');
            sb.append(current.key);
            sb.append(':');
            List<V> values = current.values;
            sb.append(values != null ? values.size() : 0);
            sb.append("}, ");
            current = current.next;
        }
        if (hadAtLeastOneItem) {
            // Removes the trailing ", " so the output reads like GroupedLinkedMap( {k:2}, {j:0} ).
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    public static class Node<K, V> {
        public final K key;
        public Node<K, V> prev;
        public Node<K, V> next;
        public List<V> values;

        public Node() {
            this(null);
        }

        public Node(K key) {
            this.prev = this;
            this.next = this;
            this.key = key;
        }

        /**
         * Takes from the end of the list, so values come back last in, first out; returns null
         * when there are none.
         */
        public V pop() {
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                return values.remove(size - 1);
            }
            return null;
        }
    }
}
