/*
 * Stand-in for SVGAPlayer's Glide plugin (not served): loads a raw resource id's SVGA 1.x zip into a folder under
 * the cache path (StreamFileLoader.UnzipFetcher), which FileSvgaDecoder reads.
 */
package unnamed;

import android.content.res.Resources;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;

public class ResourceIdModelLoader implements ModelLoader<Integer, File> {
    private final Resources resources;
    private final String cachePath;
    private final Function1<InputStream, DataRewinder<InputStream>> rewinderFactory;

    public ResourceIdModelLoader(Resources resources, String cachePath,
                                 Function1<InputStream, DataRewinder<InputStream>> rewinderFactory) {
        this.resources = resources;
        this.cachePath = cachePath;
        this.rewinderFactory = rewinderFactory;
    }

    @Override
    public LoadData<File> buildLoadData(Integer id, int width, int height, Options options) {
        DataFetcher<InputStream> raw = new DataFetcher<InputStream>() {
            private InputStream stream;

            @Override
            public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
                try {
                    stream = resources.openRawResource(id);
                    callback.onDataReady(stream);
                } catch (Resources.NotFoundException e) {
                    callback.onLoadFailed(e);
                }
            }

            @Override
            public void cleanup() {
                try {
                    if (stream != null) stream.close();
                } catch (IOException ignored) {
                    // nothing left to release
                }
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        };
        return new LoadData<>(new ObjectKey(id), new StreamFileLoader.UnzipFetcher(raw, new File(cachePath, "res-" + id), rewinderFactory));
    }

    @Override
    public boolean handles(Integer id) {
        return true;
    }
}
