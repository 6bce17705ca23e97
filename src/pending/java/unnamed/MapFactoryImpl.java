package unnamed;

import java.util.concurrent.ConcurrentSkipListMap;

public class MapFactoryImpl implements MapFactory
{

	public MapFactoryImpl(ConstructorConstructor constructorConstructor) {}

	/**
	 * Each call returns a new empty ConcurrentSkipListMap, which keeps its keys sorted.
	 */
	@Override
	public Object create()
	{
		return new ConcurrentSkipListMap();
	}
}
