package unnamed;

/** A property reference used as the function that reads the property (e.g. ProjectProperty). */
public interface PropertyMapper<T, V> extends Function1<T, V> {
}
