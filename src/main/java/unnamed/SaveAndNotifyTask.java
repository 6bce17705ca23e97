/*
 * Supplier that writes the item with its event to the uploader's repository, then reports status 1
 * for that item to the notifier, and returns null.
 */
package unnamed;

/**
 * Передаёт элемент и конфигурацию в хранилище, затем уведомляет о новом статусе элемента
 */
public final class SaveAndNotifyTask implements ResultProvider.Supplier {
    public final Uploader uploader;
    public final Item item;
    public final EventInternal config;

    public SaveAndNotifyTask(Uploader uploader, Item item, EventInternal config) {
        this.uploader = uploader;
        this.item = item;
        this.config = config;
    }

    @Override
    public Object get() {
        Uploader u = this.uploader;
        Item i = this.item;
        EventInternal c = this.config;
        u.repository.update(i, c);
        // The notifier runs only after the repository update returns.
        u.notifier.accept(i, 1);
        return null;
    }
}
