/* Stand-in for SVGAPlayer's Glide plugin (not served): StreamFileLoader for Uri models. */
package unnamed;

import android.net.Uri;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public class UriFileLoader extends StreamFileLoader<Uri> {
    public UriFileLoader(ModelLoader<Uri, InputStream> streamLoader, String cachePath,
                         Function1<InputStream, DataRewinder<InputStream>> rewinderFactory) {
        super(streamLoader, cachePath, rewinderFactory);
    }
}
