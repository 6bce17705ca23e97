/*
 * create checks the requested ItemListBase's raw type against exactType and subType and, on a
 * match, returns the stored adapter cast to the requested type.
 */
package unnamed;

import com.google.gson.TypeAdapter;

/**
 * Type adapter factory which returns the same type adapter instance for either of two types.
 */
public class SingleTypeAdapterFactory2 implements TypeAdapterFactory {

	public final Class exactType;
	public final Class subType;
	public final TypeAdapter adapter;
	
	public SingleTypeAdapterFactory2(Class exactType, Class subType, TypeAdapter adapter) {
		this.exactType = exactType;
		this.subType = subType;
		this.adapter = adapter;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(JsonConverter converter, ItemListBase<T> type) {
		// Classes are compared by reference, so a subclass of either type, like any other type,
		// gets null.
		boolean resolved = type.rawType == this.exactType || type.rawType == this.subType;
		TypeAdapter<T> result = resolved ? (TypeAdapter<T>)this.adapter : null;

		return result;
	}

	@Override
	public String toString()
	{
		// subType is named before exactType, with a plus sign between them.
		return TextUtils2.newBuilder("Factory[type=")
			.append(this.subType.getName())
			.append("+")
			.append(this.exactType.getName())
			.append(",adapter=")
			.append(this.adapter)
			.append("]")
			.toString();
	}
}
