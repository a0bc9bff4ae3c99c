/*
 * Glide ModelLoaderFactory that maps Integer resource ids to File data. Each build call creates a
 * new ResourceIdModelLoader that carries the same Resources, name and stream rewinder function,
 * and teardown has nothing to release.
 */
package unnamed;

import android.content.res.Resources;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.File;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResourceIdFileLoaderFactory implements ModelLoaderFactory<Integer, File> {
    public static final boolean ENABLED = true;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public final Resources resources;
    public final String name;
    /**
     * Turns an InputStream into a DataRewinder and is passed unchanged to every loader built here.
     */
    public final Function1<InputStream, DataRewinder<InputStream>> streamRewinderFactory;

    public ResourceIdFileLoaderFactory(Resources resources, String name, Function1<? super InputStream, ? extends DataRewinder<InputStream>> streamRewinderFactory) {
        this.resources = resources;
        this.name = name;
        // The double cast narrows the wildcard type parameters. It is unchecked and has no runtime
        // effect because generics are erased.
        this.streamRewinderFactory = (Function1<InputStream, DataRewinder<InputStream>>) (Function1) streamRewinderFactory;
    }

    @Override
    public ModelLoader<Integer, File> build(MultiModelLoaderFactory multiFactory) {
        return new ResourceIdModelLoader(this.resources, this.name, this.streamRewinderFactory);
    }

    @Override
    public void teardown() {
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker constructor only forwards to the no-arg one, and Companion declares no
         * members.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
