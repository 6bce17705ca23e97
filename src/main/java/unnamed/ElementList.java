package unnamed;

/**
 * An empty subclass. All behaviour for ElementData comes from ItemListBase.
 */
public final class ElementList extends ItemListBase<ElementData> {}
