package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
    private static final String ANDROID_ASSET = "android_asset";
    private static final int ASSET_PREFIX_LENGTH = ("file:///" + ANDROID_ASSET + "/").length();
    public final AssetManager assetManager;
    public final AssetFetcherFactory<Data> factory;

    public AssetUriLoader(AssetManager assetManager, AssetUriLoader.AssetFetcherFactory<Data> factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(Uri model, int width, int height, Options options) {
        String assetPath = model.toString().substring(ASSET_PREFIX_LENGTH);
        // The URI wrapped in ObjectKey is the key for this load. The fetcher comes from whichever
        // factory built this loader, so the same loader code yields streams or file descriptors.
        return new ModelLoader.LoadData<>(new ObjectKey(model), this.factory.buildFetcher(this.assetManager, assetPath));
    }

    @Override
    public boolean handles(Uri model) {
        // Accepts only the file scheme with a non-empty path whose first segment is android_asset.
        // The empty check runs first, so get(0) cannot throw on a path-less URI.
        return "file".equals(model.getScheme()) && !model.getPathSegments().isEmpty() && ANDROID_ASSET.equals(model.getPathSegments().get(0));
    }

    public static class FileDescriptorFactory implements AssetUriLoader.AssetFetcherFactory<ParcelFileDescriptor>, ModelLoaderFactory<Uri, ParcelFileDescriptor> {
        public final AssetManager assets;

        public FileDescriptorFactory(AssetManager assetManager) {
            this.assets = assetManager;
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String assetPath) {
            return new FileDescriptorAssetPathFetcher(assetManager, assetPath);
        }

        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Passes itself as the fetcher factory, so the loader it builds produces
            // file-descriptor fetchers for the AssetManager stored here.
            return new AssetUriLoader<>(this.assets, this);
        }

        @Override
        public void teardown() {
        }
    }

    /**
     * Picks the data type a loader yields by building the matching fetcher for an asset path
     * relative to the assets root.
     */
    public interface AssetFetcherFactory<Data> {
        DataFetcher<Data> buildFetcher(AssetManager assetManager, String assetPath);
    }

    public static class StreamFactory implements AssetUriLoader.AssetFetcherFactory<InputStream>, ModelLoaderFactory<Uri, InputStream> {
        public final AssetManager assetManager;

        public StreamFactory(AssetManager assetManager) {
            this.assetManager = assetManager;
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String assetPath) {
            return new StreamAssetPathFetcher(assetManager, assetPath);
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Same wiring as the file-descriptor variant, but the resulting loader yields
            // InputStream fetchers.
            return new AssetUriLoader<>(this.assetManager, this);
        }

        @Override
        public void teardown() {
        }
    }
}
