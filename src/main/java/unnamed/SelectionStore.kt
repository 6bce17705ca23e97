package unnamed

/** A value kept for its readers; update replaces it (the create-order model's payment pick). */
class SelectionStore<T>(@Volatile var value: T) {
    fun update(value: T) {
        this.value = value
    }
}
