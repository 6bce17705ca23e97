package unnamed;

/**
 * Single-method callback taking an Item and an int, usable as a lambda.
 */
public interface ItemActionListener {
    void accept(Item item, int i);
}
