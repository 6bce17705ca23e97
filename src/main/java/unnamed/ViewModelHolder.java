package unnamed;

/** The card screen's scope (AddingFundsFragment): it holds the screen's model. */
public interface ViewModelHolder {
    CardBindViewModel getState();
}
