/*
 * Black tree node that always reports BLACK and computes its subtree size lazily, caching the
 * result. newNode copies this node, taking each null argument from this node's own field. Once
 * size has been read, the left child can no longer be replaced, because the cached count would go
 * stale.
 */
package unnamed;

public class RedBlackNode<K, V> extends ValueNode<K, V> {
    /**
     * The value -1 marks the size as not yet computed.
     */
    public int cachedSize = -1;

    @Override
    public RedBlackNode2.NodeColor getColor() {
        return RedBlackNode2.NodeColor.BLACK;
    }

    public RedBlackNode(K key, V value, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public boolean isRed() {
        return false;
    }

    @Override
    public int size() {
        if (this.cachedSize == -1) {
            this.cachedSize = this.left.size() + 1 + this.right.size();
        }
        return this.cachedSize;
    }

    @Override
    public ValueNode<K, V> newNode(
            K key, V value, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
        if (key == null) {
            key = this.key;
        }
        if (value == null) {
            value = this.value;
        }
        if (left == null) {
            left = this.left;
        }
        if (right == null) {
            right = this.right;
        }
        return new RedBlackNode<>(key, value, left, right);
    }

    @Override
    public void setLeft(RedBlackNode2<K, V> left) {
        if (this.cachedSize != -1) {
            throw new IllegalStateException("Can't set left after using size");
        }
        this.left = left;
    }
}
