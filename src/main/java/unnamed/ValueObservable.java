/*
 * Observable that also accepts a subscriber function taking a Startable.
 */
package unnamed;

public interface ValueObservable<T> extends Observable<T> {
    void subscribe(Function1<? super Startable, UnitValue> function1);
}
