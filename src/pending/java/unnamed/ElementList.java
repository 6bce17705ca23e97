package unnamed;

/**
 * An empty subclass. All behaviour for ElementData comes from TypeAdapterBase.
 */
public final class ElementList extends TypeAdapterBase<ElementData> {}
