/*
 * Gives Gson an object constructor that returns a new, empty ArrayDeque on every construct call
 * and ignores its constructor argument.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayDeque;

public class ArrayDequeFactory implements ObjectConstructor {

    public ArrayDequeFactory(ConstructorConstructor constructorConstructor) {}

    @Override
    public Object construct() {
        return new ArrayDeque();
    }
}
