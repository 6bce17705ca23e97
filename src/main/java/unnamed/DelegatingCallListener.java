package unnamed;

/**
 * Forwards every callback to the delegate listener.
 */
public abstract class DelegatingCallListener implements ClientStreamListener {

    /**
     * Each callback casts this to SubchannelStreamListener, so a subclass of any other type fails
     * with ClassCastException.
     */
    @Override
    public void a(ClientStreamListener.MessageProducer producer) {
        ((SubchannelStreamListener) this).val$a.a(producer);
    }

    @Override
    public void b() {
        ((SubchannelStreamListener) this).val$a.b();
    }

    @Override
    public void e(Headers headers) {
        ((SubchannelStreamListener) this).val$a.e(headers);
    }

    @Override
    public String toString() {
        ToStringFormatter name = CommonChecks.toStringHelper(this);
        name.add("delegate", ((SubchannelStreamListener) this).val$a);
        return name.toString();
    }
}
