/*
 * Glide factory that lets string models load as files. build wraps the registry's Uri-to-File
 * loader in a StringLoader, which turns each string into a Uri before passing it on. teardown has
 * nothing to release.
 */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.StringLoader;

import java.io.File;

public final class StringToFileLoaderFactory implements ModelLoaderFactory<String, File> {
    public StringToFileLoaderFactory() {
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public ModelLoader<String, File> build(MultiModelLoaderFactory multiModelLoaderFactory) {
        return new StringLoader<>(multiModelLoaderFactory.build(Uri.class, File.class));
    }

    @Override // com.bumptech.glide.load.model.ModelLoaderFactory
    public void teardown() {
    }
}
