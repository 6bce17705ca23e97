/*
 * Read-only Collection over an array that it keeps by reference. Queries scan the array, and all
 * six mutators throw UnsupportedOperationException. toArray returns the array itself only when
 * copyOnToArray is set and the array's runtime class is exactly Object[]; otherwise it returns a
 * new Object[] copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ReadOnlyArrayCollection<T> implements Collection<T>, MappedMarker
{
	/**
	 * The constructor stores the caller's array as it is, so later writes to that array show
	 * through this collection.
	 */
	public final T[] items;
	public final boolean copyOnToArray;

	public ReadOnlyArrayCollection(T[] items, boolean copyOnToArray)
	{
		this.items = items;
		this.copyOnToArray = copyOnToArray;
	}

	@Override
	public final int size()
	{
		return items.length;
	}

	@Override
	public boolean contains(Object o)
	{
		T[] items = this.items;
		boolean found = false;
		// null is matched by identity and other values through Equality.areEqual. The scan stops
		// at the first hit, so a miss costs one comparison per element.
		if (o == null)
		{
			int i = 0;
			int i2 = items.length;
			while (i < i2)
			{
				if (items[i] == null)
				{
					found = true;
					break;
				}
				i += 1;
			}
		}
		else
		{
			int i = 0;
			int i2 = items.length;
			while (i < i2)
			{
				if (Equality.areEqual(o, items[i]))
				{
					found = true;
					break;
				}
				i += 1;
			}
		}
		return found;
	}

	@Override
	public boolean containsAll(Collection<? extends Object> collection)
	{
		// An empty argument returns true without scanning. Otherwise each element is checked with
		// contains. For example, 3 elements against a 10-item array take up to 30 comparisons, and
		// the check stops at the first element not found.
		boolean z = collection.isEmpty();
		boolean result = true;
		if (!z)
		{
			Iterator<T> it = (Iterator<T>)collection.iterator();
			while (it.hasNext())
			{
				if (!contains(it.next()))
				{
					result = false;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public boolean isEmpty()
	{
		return items.length == 0;
	}

	@Override
	public Iterator<T> iterator()
	{
		return kotlin.jvm.internal.ArrayIteratorKt.iterator(items);
	}

	/**
	 * The collection cannot be changed through its own API: each mutator throws, whatever its
	 * argument.
	 */
	@Override
	public boolean add(T t)
	{
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean addAll(Collection<? extends T> collection)
	{
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void clear()
	{
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean remove(Object obj)
	{
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean removeAll(Collection<? extends Object> arrayCollection)
	{
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public boolean retainAll(Collection<? extends Object> collection)
	{
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public final Object[] toArray()
	{
		Object[] copy = items;
		if (copyOnToArray)
		{
			// For example, a String[] backing array with copyOnToArray set is still copied,
			// because its class is String[] and not Object[].
			if (Equality.areEqual(copy.getClass(), Object[].class))
			{
				return copy;
			}
		}
		return Arrays.copyOf(copy, copy.length, Object[].class);
	}

	@Override
	public <T> T[] toArray(T[] array)
	{
		// The typed variant is left to the Kotlin helper, which fills or allocates an array of the
		// requested type.
		return (T[])kotlin.jvm.internal.CollectionToArray.toArray(this, array);
	}
}
