/*
 * Holds extensions keyed by containing type identity and field number. getInstance fills
 * generatedRegistry lazily with the shared EMPTY registry, using double-checked locking on the
 * class, so callers get EMPTY unless another registry was stored first.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry
{
	/**
	 * Volatile so the unlocked first read in getInstance sees a fully published registry.
	 */
	public static volatile ExtensionRegistry generatedRegistry;
	public static volatile ExtensionRegistry eagerRegistry;
	public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

	public static ExtensionRegistry getInstance()
	{
		ExtensionRegistry local = generatedRegistry;
		if (local == null)
		{
			synchronized (ExtensionRegistry.class)
			{
				local = generatedRegistry;
				if (local == null)
				{
					generatedRegistry = local = EMPTY;
				}
			}
		}
		return local;
	}

	public final Map<ExtensionKey, GeneratedExtension<?, ?>> extensions;

	/**
	 * The flag is not read; this form holds an immutable empty map and is the one EMPTY uses.
	 */
	public ExtensionRegistry(boolean b) {
		this.extensions = Collections.emptyMap();
	}

	public ExtensionRegistry()
	{
		this.extensions = new HashMap<>();
	}

	public static final class ExtensionKey
	{
		public final int fieldNumber;
		public final Object containingType;

		public ExtensionKey(Object containingType, int fieldNumber)
		{
			this.containingType = containingType;
			this.fieldNumber = fieldNumber;
		}

		/**
		 * Uses the identity of the containing type to match the == test in equals; e.g. identity
		 * hash 2 and field 5 give 65535*2+5 = 131075.
		 */
		@Override
		public final int hashCode()
		{
			int hash = 65535 * System.identityHashCode(containingType);
			hash += fieldNumber;
			return hash;
		}

		@Override
		public final boolean equals(Object o)
		{
			if (!(o instanceof ExtensionKey))
				return false;
			ExtensionKey other = (ExtensionKey) o;
			return containingType == other.containingType && fieldNumber == other.fieldNumber;
		}
	}
}
