package unnamed;

public final class ItemModelList extends ItemListBase<ItemModel> {}
