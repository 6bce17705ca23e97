/*
 * Walks a Levels description from its highest level down to level 0. For each level it yields a
 * Level2 whose size is 2 to the power of that level.
 */
package unnamed;

import java.util.Iterator;

public class LevelIterator implements Iterator {
    public final TreeSortedMap.Builder.Levels levels;
    public int index;

    public LevelIterator(TreeSortedMap.Builder.Levels levels) {
        this.levels = levels;
        index = levels.length - 1;
    }

    @Override
    public boolean hasNext() {
        return index >= 0;
    }

    @Override
    public Object next() {
        long bits = levels.bits;
        int position = index;
        TreeSortedMap.Builder.Level2 level2 = new TreeSortedMap.Builder.Level2();
        // A clear bit marks the level as full. With bits 2 (binary 10), level 1 is not full and
        // level 0 is.
        level2.isFull = (bits & 1 << position) == 0L;
        level2.size = (int) Math.pow(2.0, position);
        index--;
        return level2;
    }

    @Override
    public void remove() {
    }
}
