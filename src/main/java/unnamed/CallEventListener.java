package unnamed;

/**
 * A listener of one HTTP call's events; its Factory gives the listener of each call
 * (ConstantFactory gives one to all). The code calls no event of it.
 */
public abstract class CallEventListener {

    public interface Factory {
        CallEventListener create(HttpCall call);
    }
}
