package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** A task's result, once set, and the listeners that ResultDispatcher hands it to (Lottie's task). */
public class ResultTarget<T> {
    public final Set<ResultListener<T>> successListeners = new LinkedHashSet<>(1);
    public final Set<ResultListener<Throwable>> failureListeners = new LinkedHashSet<>(1);
    public volatile Result3<T> result;
}
