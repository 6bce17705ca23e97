package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * A simple SNTP client (RFC 4330): asks one time server for the time and answers the device
 * clock's offset from it and the exchange's round trip, both in milliseconds ({offset, roundTrip}).
 * The offset becomes AppClock's, so the app's today and now follow the time server.
 * A server that does not answer within the timeout, or answers badly, fails with IOException
 * (wrapped unchecked when called as a function over server names).
 */
public final class NtpClient implements Function1<String, long[]> {
    private static final int PORT = 123;
    private static final int PACKET_SIZE = 48;
    /** Seconds from 1900 (NTP's epoch) to 1970. */
    private static final long EPOCH_OFFSET_SECONDS = 2208988800L;

    public final int timeoutMillis;

    public NtpClient(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public long[] requestOffset(String host) throws IOException {
        byte[] buffer = new byte[PACKET_SIZE];
        // Leap indicator 0, version 3, mode 3 (client).
        buffer[0] = (byte) ((3 << 3) | 3);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMillis);
            InetAddress address = InetAddress.getByName(host);
            long requestTime = System.currentTimeMillis();
            writeTimestamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, address, PORT));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = System.currentTimeMillis();
            int mode = buffer[0] & 0x7;
            int stratum = buffer[1] & 0xff;
            if (response.getLength() < PACKET_SIZE || (mode != 4 && mode != 5) || stratum == 0 || stratum > 15) {
                throw new IOException("Bad answer from time server " + host);
            }
            long originate = readTimestamp(buffer, 24);
            long receive = readTimestamp(buffer, 32);
            long transmit = readTimestamp(buffer, 40);
            long roundTrip = (responseTime - originate) - (transmit - receive);
            long offset = ((receive - originate) + (transmit - responseTime)) / 2;
            AppClock.setOffsetMillis(offset);
            return new long[] {offset, roundTrip};
        }
    }

    @Override
    public Object invoke(Object host) {
        try {
            return requestOffset((String) host);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsigned32(buffer, offset);
        long fraction = readUnsigned32(buffer, offset + 4);
        return (seconds - EPOCH_OFFSET_SECONDS) * 1000L + (fraction * 1000L) / 0x100000000L;
    }

    private static long readUnsigned32(byte[] buffer, int offset) {
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000L + EPOCH_OFFSET_SECONDS;
        long fraction = (millis % 1000L) * 0x100000000L / 1000L;
        for (int i = 3; i >= 0; i--) {
            buffer[offset + i] = (byte) (seconds & 0xff);
            seconds >>= 8;
            buffer[offset + 4 + i] = (byte) (fraction & 0xff);
            fraction >>= 8;
        }
    }
}
