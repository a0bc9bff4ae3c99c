/* Stand-in for SVGAPlayer's Glide plugin (not served): StreamFileLoader for GlideUrl models. */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public class GlideUrlFileLoader extends StreamFileLoader<GlideUrl> {
    public GlideUrlFileLoader(ModelLoader<GlideUrl, InputStream> streamLoader, String cachePath,
                              Function1<InputStream, DataRewinder<InputStream>> rewinderFactory) {
        super(streamLoader, cachePath, rewinderFactory);
    }
}
