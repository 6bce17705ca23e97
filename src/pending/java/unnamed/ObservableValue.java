package unnamed;

public final class ObservableValue extends mb0 implements rb0 {
    public final Object initialValue;
    public final kc0 holder;

    public ObservableValue(final Object initialValue) {
        super();
        this.initialValue = initialValue;
        this.holder = new kc0(this.initialValue);
    }

    @Override
    public void a(final g30 observer) {
        // A new observer receives the current value once, at subscription time.
        observer.j(this.getValue());
    }

    @Override
    public void c(final Object o) {
        // Replaces the stored value; initialValue still holds the first one.
        this.holder.a.set(o);
    }

    @Override
    public Object getValue() {
        return this.holder.b();
    }
}
