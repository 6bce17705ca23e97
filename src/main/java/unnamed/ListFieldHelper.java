/*
 * Freezes, makes writable and merges list fields that sit inside message objects at a raw memory
 * offset. New list objects are swapped in with MemoryAccessor's unsafe putObject. protoHelper
 * handles fields that must hold a MutableProtoList. genericHelper handles plain,
 * unmodifiable-wrapper, lazy-text and proto lists. In both, getMutableList returns a writable list
 * that it has also stored in the field, clearList leaves a read-only list in place, and mergeList
 * appends the source field's elements to the target field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListFieldHelper {

    public ListFieldHelper(Marker marker) {
    }

    public static final ListFieldHelper genericHelper = new GenericListHelper(null);
    public static final ListFieldHelper protoHelper = new ProtoListHelper(null);

    public abstract void clearList(Object message, long offset);

    public abstract <L> void mergeList(Object target, Object source, long offset);

    public abstract <L> List<L> getMutableList(Object message, long offset);

    public static final class ProtoListHelper extends ListFieldHelper {

        public ProtoListHelper(Marker marker) {
            super(null);
        }

        @SuppressWarnings("unchecked")
        public static <E> ProtobufLists.MutableProtoList<E> getProtoList(Object message, long offset) {
            return (ProtobufLists.MutableProtoList<E>) MemoryAccessor.getObject(message, offset);
        }

        @Override
        public void clearList(Object message, long offset) {
            // Nothing is emptied: the existing list is marked immutable in place, and the field
            // keeps the same object.
            getProtoList(message, offset).makeImmutable();
        }

        @Override
        public <E> void mergeList(Object target, Object source, long offset) {
            ProtobufLists.MutableProtoList<E> myList = getProtoList(target, offset);
            ProtobufLists.MutableProtoList<E> otherList = getProtoList(source, offset);
            // With both lists non-empty, a frozen target is first copied with room for both and
            // the source is appended to it; for example, sizes 2 and 3 give a new list of 5
            // elements. If either list is empty, no elements are copied.
            int size = myList.size();
            int oSize = otherList.size();
            if (size > 0 && oSize > 0) {
                if (!myList.isMutable()) {
                    myList = myList.copyWithCapacity(oSize + size);
                }
                myList.addAll(otherList);
            }
            // An empty target is replaced by the source's own list object, so both messages then
            // refer to one list; a non-empty target keeps its own list.
            List<E> result = (size > 0) ? myList : otherList;
            MemoryAccessor.unsafe.putObject(target, offset, result);
        }

        @Override
        public <L> List<L> getMutableList(Object message, long offset) {
            ProtobufLists.MutableProtoList<L> list = getProtoList(message, offset);
            if (!list.isMutable()) {
                int size = list.size();
                // A frozen list is copied with capacity 10 when empty, or double its size
                // otherwise (size 4 gives 8). The copy is stored back so that later calls find it
                // writable.
                int newSize = size == 0 ? 10 : size * 2;
                list = list.copyWithCapacity(newSize);
                MemoryAccessor.unsafe.putObject(message, offset, list);
            }
            return list;
        }
    }

    @SuppressWarnings("unchecked")
    public static final class GenericListHelper extends ListFieldHelper {

        /**
         * Runtime class of a Collections.unmodifiableList wrapper, used below to spot lists that
         * clearList has already wrapped.
         */
        public static final Class<?> unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

        public GenericListHelper(Marker marker) {
            super(null);
        }

        /**
         * Makes sure the field holds a writable list, checking cases in this order. An empty list
         * is replaced by a new list of a matching kind with additionalCapacity. An unmodifiable
         * wrapper is replaced by an ArrayList copy. A StringListView is replaced by a
         * LazyTextArrayList copy. A frozen proto list is replaced by a larger copy. Any other list
         * is returned as it is. For example, a wrapper over 3 elements with additionalCapacity 10
         * becomes an ArrayList of capacity 13 holding those 3.
         */
        public static <L> List<L> getMutableListWithCapacity(Object target, long offset, int additionalCapacity) {
            List<L> current = (List<L>) MemoryAccessor.getObject(target, offset);
            if (current.isEmpty()) {
                if (current instanceof LazyTextList) {
                    current = new LazyTextArrayList(additionalCapacity);
                } else if (current instanceof MutableMarker && current instanceof ProtobufLists.MutableProtoList) {
                    current = ((ProtobufLists.MutableProtoList<L>) current).copyWithCapacity(additionalCapacity);
                } else {
                    current = new ArrayList<L>(additionalCapacity);
                }
                MemoryAccessor.unsafe.putObject(target, offset, current);
            } else if (unmodifiableListClass.isAssignableFrom(current.getClass())) {
                List<L> newList = new ArrayList<L>(current.size() + additionalCapacity);
                newList.addAll(current);
                current = newList;
                MemoryAccessor.unsafe.putObject(target, offset, current);
            } else if (current instanceof StringListView) {
                LazyTextArrayList lazyList = new LazyTextArrayList(current.size()
                        + additionalCapacity);
                // The new list is empty, so index size() is 0 and the view's elements are inserted
                // at the front in their order.
                lazyList.addAll(lazyList.size(), (StringListView) current);
                current = lazyList;
                MemoryAccessor.unsafe.putObject(target, offset, current);
            } else if (current instanceof MutableMarker
                    && current instanceof ProtobufLists.MutableProtoList) {
                ProtobufLists.MutableProtoList<L> mutableList =
                        (ProtobufLists.MutableProtoList<L>) current;
                if (!mutableList.isMutable()) {
                    current = mutableList.copyWithCapacity(current.size() + additionalCapacity);
                    MemoryAccessor.unsafe.putObject(target, offset, current);
                }
            }
            return current;
        }

        @Override
        public void clearList(Object target, long offset) {
            List<?> current = (List<?>) MemoryAccessor.getObject(target, offset);
            List<?> newList;
            // A lazy text list is swapped for its unmodifiable view. An existing wrapper is left
            // as it is, so repeat calls stop here. A proto list is frozen in place without a new
            // field value. Any other list is wrapped in Collections.unmodifiableList.
            if (current instanceof LazyTextList) {
                newList = ((LazyTextList) current).getUnmodifiableView();
            } else if (unmodifiableListClass.isAssignableFrom(current.getClass())) {
                return;
            } else {
                if (current instanceof MutableMarker
                        && current instanceof ProtobufLists.MutableProtoList) {
                    ProtobufLists.MutableProtoList<?> mutableProtoList =
                            (ProtobufLists.MutableProtoList<?>) current;
                    if (mutableProtoList.isMutable()) {
                        mutableProtoList.makeImmutable();
                    }
                    return;
                }
                newList = Collections.unmodifiableList(current);
            }
            MemoryAccessor.unsafe.putObject(target, offset, newList);
        }

        @Override
        public <E> void mergeList(Object target, Object source, long offset) {
            List<E> otherList = (List<E>) MemoryAccessor.getObject(source, offset);
            // The target is made writable with room for the source first. If the target was empty,
            // the new empty list installed here is then replaced below by the source's own list
            // object.
            List<E> myList = getMutableListWithCapacity(target, offset, otherList.size());
            int size = myList.size();
            int oSize = otherList.size();
            if (size > 0 && oSize > 0) {
                myList.addAll(otherList);
            }
            List<E> result = (size > 0) ? myList : otherList;
            MemoryAccessor.unsafe.putObject(target, offset, result);
        }

        @Override
        public <L> List<L> getMutableList(Object target, long offset) {
            // Fields that are empty or frozen get room for 10 more elements; for frozen proto
            // lists and string views, the room is added to the current size.
            return getMutableListWithCapacity(target, offset, 10);
        }
    }
}
