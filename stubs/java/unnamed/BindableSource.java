// Stand-in for RxJava's ObservableOnSubscribe as kotlinx-coroutines-rx's observable builder
// (RequestHandler) implements it: told each new observer, which it starts emitting to.
package unnamed;

public interface BindableSource {
    void onBind(Observer2 observer);
}
