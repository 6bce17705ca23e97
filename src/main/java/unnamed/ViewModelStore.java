package unnamed;

/**
 * The base of a keyed view-model maker (androidx's ViewModelProvider.OnRequeryFactory), under the
 * name ViewModelFactory extends.
 */
public class ViewModelStore {
}
