/*
 * Holds a map from Glide MultiClassKey to LoadPath, plus an atomic reference to a key that can be
 * swapped without locking.
 */
package unnamed;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;
import androidx.collection.SimpleArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class FactoryHolder {
    /**
     * Placeholder LoadPath built on Object types: its single DecodePath has an empty decoder list
     * and a UnitTranscoder.
     */
    public static final LoadPath<?, ?, ?> EMPTY_FACTORY = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    public final SimpleArrayMap<MultiClassKey, LoadPath<?, ?, ?>> factories = new SimpleArrayMap<>();
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
}
