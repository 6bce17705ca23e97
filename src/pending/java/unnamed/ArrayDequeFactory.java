package unnamed;

import java.util.ArrayDeque;

public class ArrayDequeFactory implements MapFactory {

    public ArrayDequeFactory(ConstructorConstructor constructorConstructor) {}

    @Override
    public Object create() {
        // Each call returns a new, empty deque.
        return new ArrayDeque();
    }
}
