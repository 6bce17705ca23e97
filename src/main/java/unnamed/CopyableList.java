package unnamed;

import java.util.List;

/**
 * A list that can hand out a mutable copy of itself with room for more elements.
 */
public interface CopyableList<E> extends List<E> {
    CopyableList<E> mutableCopyWithCapacity(int capacity);
}
