/*
 * Immutable registry that maps encoding names to decompressors, each flagged as advertised or not.
 * It also holds the advertised names, pre-joined with commas into an ASCII byte array. Each
 * registry is built from a parent by copying the parent's entries and then adding or replacing
 * one, so registries form a chain. The static default starts from an empty registry, adds gzip as
 * advertised, then adds identity as not advertised.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DecompressorRegistry {
  public static final Joiner COMMA_JOINER = new Joiner(String.valueOf(','));
  // The decompressors that this registry knows about.
  public final Map<String, DecompressorInfo> decompressors;
  /**
   * The advertised names are collected in a HashSet, so their order in this list follows hash
   * order, not insertion order.
   */
  public final byte[] advertisedDecompressors;
  public static final DecompressorRegistry defaultRegistry;

  static {
    DecompressorRegistry emptyRegistry = new DecompressorRegistry();
    DecompressorRegistry gzipRegistry =
        new DecompressorRegistry(new ContentEncoding.GzipEncoding(), true, emptyRegistry);
    defaultRegistry =
        new DecompressorRegistry(ContentEncoding.IdentityEncoding.INSTANCE, false, gzipRegistry);
  }

  /**
   * Creates a registry with the entries of {@code parent} and the supplied
   * {@code decompressor}. If {@code decompressor}'s name exists in {@code parent},
   * the old entry is replaced with the supplied {@code decompressor}.
   *
   * @param decompressor non null decompressor object
   * @param advertised   if {@code true}, then advertised decompressor
   */
  public DecompressorRegistry(Compressor decompressor, boolean advertised, DecompressorRegistry parent) {
    String newEncoding = decompressor.getName();

    // A name containing a comma is rejected because the comma separates names in the advertised
    // list.
    Preconditions.checkArgument(
        !newEncoding.contains(","), "Comma is currently not allowed in message encoding");

    // Capacity is the parent's size plus one, unless the name already exists, in which case the
    // new entry replaces the old one.
    int newSize = parent.decompressors.size();
    if (!parent.decompressors.containsKey(decompressor.getName())) {
      newSize++;
    }

    Map<String, DecompressorInfo> newDecompressorsBuilder =
        new LinkedHashMap<String, DecompressorInfo>(newSize);

    // The copy skips any parent entry with the new name, so the replacement is put last in the
    // LinkedHashMap order instead of keeping the old position.
    for (DecompressorInfo od : parent.decompressors.values()) {
      String key = od.decompressor.getName();
      if (!key.equals(newEncoding)) {
        newDecompressorsBuilder.put(key, new DecompressorInfo(od.decompressor, od.advertised));
      }
    }

    newDecompressorsBuilder.put(newEncoding, new DecompressorInfo(decompressor, advertised));

    decompressors = Collections.unmodifiableMap(newDecompressorsBuilder);
    Set<String> advertisedDecompressorNames = new HashSet<String>(decompressors.size());
    for (Map.Entry<String, DecompressorInfo> entry : decompressors.entrySet()) {
      if (entry.getValue().advertised) {
        advertisedDecompressorNames.add(entry.getKey());
      }
    }
    // Comma-separated list of the advertised names.
    Iterable<String> advertisedNames = Collections.unmodifiableSet(advertisedDecompressorNames);
    Iterator<String> iterator = advertisedNames.iterator();
    StringBuilder builder = new StringBuilder();
    try {
      COMMA_JOINER.appendTo(builder, iterator);
    } catch (IOException e) {
      // Appending to a StringBuilder does not throw IOException, so this branch is treated as
      // unreachable.
      throw new AssertionError(e);
    }
    // In the default registry only the gzip entry is advertised, so this list holds that one name
    // and no comma.
    advertisedDecompressors = builder.toString().getBytes(Charset.forName("US-ASCII"));
  }

  /**
   * Creates an empty registry.
   */
  public DecompressorRegistry() {
    // This map of the empty registry stays modifiable, unlike the wrapped map built by the other
    // constructor.
    decompressors = new LinkedHashMap<String, DecompressorInfo>(0);
    advertisedDecompressors = new byte[0];
  }

  public static final class DecompressorInfo {

    public final Compressor decompressor;
    public final boolean advertised;

    public DecompressorInfo(Compressor decompressor, boolean advertised) {
      // A null decompressor fails here, before any registry entry is created.
      Preconditions.checkNotNull(decompressor, "decompressor");
      this.decompressor = decompressor;
      this.advertised = advertised;
    }
  }
}
