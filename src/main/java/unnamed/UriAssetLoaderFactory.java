/*
 * Builds Glide loaders that turn a Uri into an InputStream by getting a Uri-to-AssetFileDescriptor
 * loader from the multi-factory and wrapping it in AssetFileLoader. teardown has nothing to
 * release.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Objects;

public final class UriAssetLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public void teardown() {
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // requireNonNull makes a null result from the factory fail here with a
        // NullPointerException, at build time.
        ModelLoader<Uri, AssetFileDescriptor> build = Objects.requireNonNull(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        return new AssetFileLoader(build);
    }
}
