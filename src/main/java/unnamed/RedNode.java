/*
 * A red tree node holding a key, a value and two children. The two-argument constructor uses the
 * shared empty node for both children. newNode builds a replacement red node, and size counts the
 * whole subtree.
 */
package unnamed;

public class RedNode<K, V> extends ValueNode<K, V> {
   public RedNode(K key, V value) {
      super(key, value, EmptyNode.INSTANCE, EmptyNode.INSTANCE);
   }

   public RedNode(K key, V value, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
      super(key, value, left, right);
   }

   @Override
   public ValueNode<K, V> newNode(K key, V value, RedBlackNode2<K, V> left, RedBlackNode2<K, V> right) {
      // Each null argument means "keep this node's own part". So newNode(null, null, l, null)
      // returns a red copy with only the left child replaced.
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
      return new RedNode<>(key, value, left, right);
   }

   @Override
   public RedBlackNode2.NodeColor getColor() {
      return RedBlackNode2.NodeColor.RED;
   }

   @Override
   public boolean isRed() {
      return true;
   }

   @Override
   public int size() {
      // Counts this node as 1 plus the sizes of both subtrees.
      int leftSize = this.left.size() + 1;
      return this.right.size() + leftSize;
   }
}
