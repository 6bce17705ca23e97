/*
 * Holds the logic of a non-empty node in a persistent left-leaning red-black tree. Insert and
 * remove rebuild the nodes along the search path through newNode and run fixUp on each rebuilt
 * node on the way back up. Rotations and colour flips also build new nodes. The colour is carried
 * by the concrete class that newNode picks, so changing a colour means building a new node.
 */
package unnamed;

import java.util.Comparator;

/**
 * A node of the immutable left-leaning red-black tree that TreeSortedMap keeps: a key, its value
 * and two subtrees (EmptyNode where there is none). Inserting or removing returns a new root and
 * leaves this tree as it was; RedNode and RedBlackNode give the node its colour.
 */
public abstract class ValueNode<K, V> implements RedBlackNode2<K, V> {
    public final K key;
    public final V value;
    public RedBlackNode2<K, V> left;
    public final RedBlackNode2<K, V> right;

    @SuppressWarnings("unchecked")
    public ValueNode(K key, V value, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
        this.key = key;
        this.value = value;
        // Null subtrees become the EmptyNode singleton, so isEmpty, isRed and getLeft can be
        // called on any child without null checks.
        this.left = left == null ? EmptyNode.INSTANCE : left;
        this.right = right == null ? EmptyNode.INSTANCE : right;
    }

    public abstract NodeColor getColor();

    /** A node of this colour; a null argument keeps this node's key, value or subtree. */
    public abstract ValueNode<K, V> newNode(K key, V value, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right);

    public void setLeft(RedBlackNode2<K, V> left) {
        this.left = left;
    }

    @Override
    public RedBlackNode2<K, V> newNode(K key, V value, NodeColor color, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
        // Null means keep, so this method cannot set a key, value or subtree to null. A null
        // colour keeps this node's colour, and any colour other than RED yields a RedBlackNode.
        K k = key == null ? this.key : key;
        V v = value == null ? this.value : value;
        RedBlackNode2<K, V> l = left == null ? this.left : left;
        RedBlackNode2<K, V> r = right == null ? this.right : right;
        NodeColor c = color == null ? getColor() : color;
        return c == NodeColor.RED ? new RedNode<>(k, v, l, r) : new RedBlackNode<>(k, v, l, r);
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public RedBlackNode2<K, V> getLeft() {
        return left;
    }

    @Override
    public RedBlackNode2<K, V> getRight() {
        return right;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public RedBlackNode2<K, V> getMin() {
        return left.isEmpty() ? this : left.getMin();
    }

    @Override
    public RedBlackNode2<K, V> getMax() {
        return right.isEmpty() ? this : right.getMax();
    }

    @Override
    public RedBlackNode2<K, V> search(K key, Comparator<K> comparator) {
        int cmp = comparator.compare(key, this.key);
        if (cmp < 0) {
            return left.search(key, comparator);
        }
        return cmp == 0 ? this : right.search(key, comparator);
    }

    @Override
    public RedBlackNode2<K, V> insert(K key, V value, Comparator<K> comparator) {
        // An equal key makes a copy with the new key and value and the same subtrees. A null value
        // there keeps the old value, because newNode treats null as keep.
        int cmp = comparator.compare(key, this.key);
        ValueNode<K, V> node;
        if (cmp < 0) {
            node = newNode(null, null, left.insert(key, value, comparator), null);
        } else if (cmp == 0) {
            node = newNode(key, value, null, null);
        } else {
            node = newNode(null, null, null, right.insert(key, value, comparator));
        }
        return node.fixUp();
    }

    @Override
    public RedBlackNode2<K, V> remove(K key, Comparator<K> comparator) {
        ValueNode<K, V> node = this;
        if (comparator.compare(key, node.key) < 0) {
            // Before stepping left, moveRedLeft makes the left child or its left child red, so the
            // node finally removed is never a lone black node and the black height stays equal.
            if (!node.left.isEmpty() && !node.left.isRed() && !node.left.getLeft().isRed()) {
                node = node.moveRedLeft();
            }
            node = node.newNode(null, null, node.left.remove(key, comparator), null);
        } else {
            if (node.left.isRed()) {
                node = node.rotateRight();
            }
            // A match with nothing on the right has, in a left-leaning tree, nothing on the left
            // either after the rotation, so the whole subtree disappears.
            if (comparator.compare(key, node.key) == 0 && node.right.isEmpty()) {
                return EmptyNode.INSTANCE;
            }
            if (!node.right.isEmpty() && !node.right.isRed() && !node.right.getLeft().isRed()) {
                node = node.moveRedRight();
            }
            if (comparator.compare(key, node.key) == 0) {
                // A match with a right subtree takes its successor. For a node 5 whose right
                // subtree holds 7 and 9, the copy gets key 7 and the right subtree loses its 7.
                RedBlackNode2<K, V> smallest = node.right.getMin();
                node = node.newNode(smallest.getKey(), smallest.getValue(), null,
                        ((ValueNode<K, V>) node.right).removeMin());
            } else {
                node = node.newNode(null, null, null, node.right.remove(key, comparator));
            }
        }
        return node.fixUp();
    }

    @SuppressWarnings("unchecked")
    private RedBlackNode2<K, V> removeMin() {
        // A node with no left child is the minimum. In a left-leaning tree its right side is empty
        // too, so the node is replaced by EmptyNode.
        if (left.isEmpty()) {
            return EmptyNode.INSTANCE;
        }
        ValueNode<K, V> node = this;
        if (!node.left.isRed() && !node.left.getLeft().isRed()) {
            node = node.moveRedLeft();
        }
        node = node.newNode(null, null, ((ValueNode<K, V>) node.left).removeMin(), null);
        return node.fixUp();
    }

    private ValueNode<K, V> fixUp() {
        ValueNode<K, V> node = this;
        // The order matters. Rotating a right-leaning red link left can leave two reds on the
        // left, rotating those right leaves red on both sides, and the flip then pushes red up to
        // the parent.
        if (node.right.isRed() && !node.left.isRed()) {
            node = node.rotateLeft();
        }
        if (node.left.isRed() && node.left.getLeft().isRed()) {
            node = node.rotateRight();
        }
        if (node.left.isRed() && node.right.isRed()) {
            node = node.colorFlip();
        }
        return node;
    }

    private ValueNode<K, V> moveRedLeft() {
        ValueNode<K, V> node = colorFlip();
        // After the flip borrows from above, a red left grandchild on the right lets a double
        // rotation move a node across from the right sibling, and a second flip restores the
        // colours.
        if (node.right.getLeft().isRed()) {
            node = node.newNode(null, null, null, ((ValueNode<K, V>) node.right).rotateRight());
            node = node.rotateLeft().colorFlip();
        }
        return node;
    }

    private ValueNode<K, V> moveRedRight() {
        ValueNode<K, V> node = colorFlip();
        if (node.left.getLeft().isRed()) {
            node = node.rotateRight().colorFlip();
        }
        return node;
    }

    private ValueNode<K, V> rotateLeft() {
        // The right child becomes the root with this node's colour; this node becomes its red left
        // child and takes the old right child's left subtree.
        RedBlackNode2<K, V> newLeft = newNode(null, null, NodeColor.RED, null, right.getLeft());
        return (ValueNode<K, V>) right.newNode(null, null, getColor(), newLeft, null);
    }

    private ValueNode<K, V> rotateRight() {
        RedBlackNode2<K, V> newRight = newNode(null, null, NodeColor.RED, left.getRight(), null);
        return (ValueNode<K, V>) left.newNode(null, null, getColor(), null, newRight);
    }

    private ValueNode<K, V> colorFlip() {
        RedBlackNode2<K, V> newLeft = left.newNode(null, null, opposite(left), null, null);
        RedBlackNode2<K, V> newRight = right.newNode(null, null, opposite(right), null, null);
        return (ValueNode<K, V>) newNode(null, null, opposite(this), newLeft, newRight);
    }

    private static NodeColor opposite(RedBlackNode2<?, ?> node) {
        return node.isRed() ? NodeColor.BLACK : NodeColor.RED;
    }
}
