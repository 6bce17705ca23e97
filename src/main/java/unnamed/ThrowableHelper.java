/*
 * Reflection wrapper for adding suppressed exceptions, plus a factory for Kotlin's fallback
 * thread-local Random. SuppressedMethodHolder looks the method up once, in its static initializer.
 * addSuppressed does nothing when no method was found, and it rethrows any reflective failure
 * unchecked through rethrow.
 */
package unnamed;

import java.lang.reflect.Method;

public class ThrowableHelper
{
	/**
	 * Calls Throwable.addSuppressed through reflection when that method is available.
	 */
	public void addSuppressed(Throwable throwable, Throwable th)
	{
		try
		{
			if (SuppressedMethodHolder.addSuppressedMethod != null)
			{
				SuppressedMethodHolder.addSuppressedMethod.invoke(throwable, th);
			}
		}
		catch (Throwable th2)
		{
			// The outer throw never runs, because rethrow always throws first.
			throw rethrow(th2);
		}
	}

	public kotlin.random.Random createStrategy()
	{
		return new kotlin.random.FallbackThreadLocalRandom();
	}

	public static final class SuppressedMethodHolder
	{
		static
		{
			// getMethods lists only public methods, inherited ones included. If none fits, the
			// first scan ends with result set to null.
			Method[] methods = Throwable.class.getMethods();
			int length = methods.length;
			int i = 0;
			Method result;
			while (true)
			{
				if (i >= length)
				{
					result = null;
					break;
				}
				result = methods[i];
				boolean isNameEq = Equality.areEqual(result.getName(), "addSuppressed");
				boolean isValid = true;
				if (isNameEq)
				{
					Class<?>[] parameterTypes = result.getParameterTypes();
					// Exactly one parameter of type Throwable is required, so a same-named
					// overload with other parameters is skipped.
					if (parameterTypes.length == 1 && Equality.areEqual(parameterTypes[0], Throwable.class))
					{
						isValid = true;
					}
					else
					{
						isValid = false;
					}
				}
				else
				{
					isValid = false;
				}

				if (isValid)
				{
					break;
				}

				i += 1;
			}

			addSuppressedMethod = result;

			i = 0;
			while (i < length)
			{
				result = methods[i];
				if (Equality.areEqual(result.getName(), "getSuppressed"))
				{
					break;
				}

				i++;
			}
		}

		public static final Method addSuppressedMethod;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T
	{
		// The cast is erased and checks nothing at run time, so a checked exception leaves
		// unchanged through a method that declares none.
		throw (T) ex;
	}
}
