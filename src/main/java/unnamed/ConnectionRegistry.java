/*
 * Process-wide registry of Trackable objects kept in three maps keyed by tracking id, plus a
 * helper that reads TLS session details. register and unregister act on whichever map the caller
 * passes, so the caller chooses the map; sessionsById keeps its ids in ascending order, while the
 * other two maps are unordered.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public final class ConnectionRegistry {
  public final ConcurrentNavigableMap<Long, Trackable<Object>> sessionsById = new ConcurrentSkipListMap<>();
  public final ConcurrentMap<Long, Trackable<Object>> sessions = new ConcurrentHashMap<>();
  public final ConcurrentMap<Long, Trackable<Object>> pending = new ConcurrentHashMap<>();

  public static final Logger LOG = Logger.getLogger(ConnectionRegistry.class.getName());

  public ConnectionRegistry() {
    // Two further maps are created here but never kept.
    new ConcurrentSkipListMap<>();
    new ConcurrentHashMap<>();
  }

  public static final class SessionInfo {

    /**
     * Reads the first certificate of each chain; getLocalCertificates returns null when no local
     * certificate was sent.
     */
    public SessionInfo(SSLSession sslSession) {
      String cipherSuite = sslSession.getCipherSuite();
      Certificate[] localCertificates = sslSession.getLocalCertificates();
      Certificate rootLocal = localCertificates != null ? localCertificates[0] : null;
      Certificate rootRemote = null;

      try {
        Certificate[] peerCertificates = sslSession.getPeerCertificates();
        rootRemote = peerCertificates != null ? peerCertificates[0] : null;
      } catch (SSLPeerUnverifiedException e) {
        LOG.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", sslSession.getPeerHost()), e);
      }
    }
  }

  public static final ConnectionRegistry INSTANCE = new ConnectionRegistry();

  /**
   * Keys by getTrackingKey().id, so a second object with the same id replaces the first.
   */
  public static <T extends Trackable<?>> void register(Map<Long, T> store, T t) {
    store.put(t.getTrackingKey().id, t);
  }

  /**
   * Removes by id alone, so it also drops a different object registered under the same id.
   */
  public static <T extends Trackable<?>> void unregister(Map<Long, T> store, T t) {
    store.remove(t.getTrackingKey().id);
  }
}
