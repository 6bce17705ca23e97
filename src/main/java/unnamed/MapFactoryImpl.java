/*
 * Gson object constructor that returns a new empty ConcurrentSkipListMap on each construct call.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

public class MapFactoryImpl implements ObjectConstructor
{

	public MapFactoryImpl(ConstructorConstructor constructorConstructor) {}

	@Override
	public Object construct()
	{
		return new ConcurrentSkipListMap();
	}
}
