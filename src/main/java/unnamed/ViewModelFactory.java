/*
 * Abstract factory that creates an ExtrasHolder subtype for a key and a class.
 */
package unnamed;

public abstract class ViewModelFactory
	extends ViewModelStore
	implements ViewModelOwner
{

	public abstract <T extends ExtrasHolder> T create(String key, Class<T> viewModelClass);
}
