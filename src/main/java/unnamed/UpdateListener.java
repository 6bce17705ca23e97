package unnamed;

/** Listener for purchase updates handed to BillingStateListener. */
public interface UpdateListener {}
