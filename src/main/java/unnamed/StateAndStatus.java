/*
 * Immutable pair of a connectivity state and a status, neither of which may be null, used as a
 * value with equals, hashCode and a compact string form.
 */
package unnamed;

public final class StateAndStatus {
    public final ConnectivityState state;
    public final Status3 status;

    public StateAndStatus(ConnectivityState state, Status3 status) {
        Preconditions.checkNotNull(state, "state is null");
        this.state = state;
        Preconditions.checkNotNull(status, "status is null");
        this.status = status;
    }

    public static StateAndStatus ofState(ConnectivityState state) {
        // Only non-failure states can be built here, and each is paired with Status3.OK.
        Preconditions.checkArgument(state != ConnectivityState.TRANSIENT_FAILURE, "state is TRANSIENT_ERROR. Use forError() instead");
        return new StateAndStatus(state, Status3.OK);
    }

    @Override
    public boolean equals(Object that) {
        if (!(that instanceof StateAndStatus)) {
            return false;
        }
        StateAndStatus state2 = (StateAndStatus) that;
        return this.state.equals(state2.state) && this.status.equals(state2.status);
    }

    @Override
    public int hashCode() {
        // The XOR of both hashes keeps equal pairs hashing alike.
        return this.state.hashCode() ^ this.status.hashCode();
    }

    @Override
    public String toString() {
        // An OK status prints only the state; otherwise the status follows in parentheses.
        if (this.status.isOk()) {
            return this.state.toString();
        }
        return this.state + "(" + this.status + ")";
    }
}
