package com.yandex.metrica.rtm.client;

/**
 * Stand-in for com.yandex.metrica.rtm.client.DataSender (RTM is not served): binds a send-result
 * listener to the reporter a descriptor names. Sending itself goes through the served
 * mobmetricalib, so this keeps only the pairing.
 */
public class DataSender {

    /** Told about the sender's results. */
    public interface Listener {}

    public final Listener listener;
    public final ReporterDescriptor descriptor;

    public DataSender(Listener listener, ReporterDescriptor descriptor) {
        if (listener == null || descriptor == null) {
            throw new NullPointerException("listener and descriptor are required");
        }
        this.listener = listener;
        this.descriptor = descriptor;
    }
}
