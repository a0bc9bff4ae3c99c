/*
 * Glide factory that builds a GlideUrlFileLoader to turn GlideUrl models into File data. On build
 * it asks the MultiModelLoaderFactory for the registered GlideUrl-to-InputStream loader. It passes
 * that loader, with the stored startKey and rewinder factory, to the new loader. teardown has
 * nothing to release.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;
import java.util.Objects;
import kotlin.jvm.functions.Function1;

public final class GlideUrlFileLoaderFactory implements ModelLoaderFactory<GlideUrl, File> {

    public final String startKey;

    public final Function1<InputStream, DataRewinder<InputStream>> rewinderFactory;

    public GlideUrlFileLoaderFactory(String startKey, Function1<? super InputStream, ? extends DataRewinder<InputStream>> rewinderFactory) {
        this.startKey = startKey;
        // The unchecked cast narrows the wildcard function type so it fits the field; the object
        // is not changed.
        this.rewinderFactory = (Function1<InputStream, DataRewinder<InputStream>>) (Function1) rewinderFactory;
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public void teardown() {
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public ModelLoader<GlideUrl, File> build(MultiModelLoaderFactory multiFactory) {
        String startKey = this.startKey;
        Function1<InputStream, DataRewinder<InputStream>> rewinderFactory = this.rewinderFactory;
        // requireNonNull throws NullPointerException if the multi-factory returns no
        // GlideUrl-to-InputStream loader.
        return new GlideUrlFileLoader(Objects.requireNonNull(multiFactory.build(GlideUrl.class, InputStream.class)), startKey, rewinderFactory);
    }
}
