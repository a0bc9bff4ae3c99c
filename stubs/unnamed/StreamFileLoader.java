/*
 * Stand-in for the file loaders of SVGAPlayer's Glide plugin (not served; the app's factories name them in package
 * unnamed): fetches the model's stream through the registry's loader and, when it is an SVGA 1.x zip, unpacks it
 * into a folder under the cache path, which FileSvgaDecoder reads. Another stream (SVGA 2.x) fails here, so Glide
 * takes the stream decoder's path. GlideUrlFileLoader and UriFileLoader are this loader for their models.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.jvm.functions.Function1;

public class StreamFileLoader<M> implements ModelLoader<M, File> {
    private final ModelLoader<M, InputStream> streamLoader;
    private final String cachePath;
    private final Function1<InputStream, DataRewinder<InputStream>> rewinderFactory;

    public StreamFileLoader(ModelLoader<M, InputStream> streamLoader, String cachePath,
                            Function1<InputStream, DataRewinder<InputStream>> rewinderFactory) {
        this.streamLoader = streamLoader;
        this.cachePath = cachePath;
        this.rewinderFactory = rewinderFactory;
    }

    @Override
    public LoadData<File> buildLoadData(M model, int width, int height, Options options) {
        LoadData<InputStream> data = streamLoader.buildLoadData(model, width, height, options);
        if (data == null) return null;
        File folder = new File(cachePath, Integer.toHexString(data.sourceKey.toString().hashCode()));
        return new LoadData<>(data.sourceKey, new UnzipFetcher(data.fetcher, folder, rewinderFactory));
    }

    @Override
    public boolean handles(M model) {
        return streamLoader.handles(model);
    }

    /** A fetcher that turns what its source fetches into another kind of data; the rest goes to the source. */
    public abstract static class ConvertingFetcher<S, T> implements DataFetcher<T> {
        protected final DataFetcher<S> source;

        protected ConvertingFetcher(DataFetcher<S> source) {
            this.source = source;
        }

        @Override
        public void cleanup() {
            source.cleanup();
        }

        @Override
        public void cancel() {
            source.cancel();
        }

        @Override
        public DataSource getDataSource() {
            return source.getDataSource();
        }
    }

    /** Unpacks the fetched SVGA 1.x zip into its folder once; later loads take the folder as it is. */
    public static final class UnzipFetcher extends ConvertingFetcher<InputStream, File> {
        private final File folder;
        private final Function1<InputStream, DataRewinder<InputStream>> rewinderFactory;

        public UnzipFetcher(DataFetcher<InputStream> source, File folder,
                            Function1<InputStream, DataRewinder<InputStream>> rewinderFactory) {
            super(source);
            this.folder = folder;
            this.rewinderFactory = rewinderFactory;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super File> callback) {
            if (new File(folder, "movie.binary").isFile() || new File(folder, "movie.spec").isFile()) {
                callback.onDataReady(folder);
                return;
            }
            source.loadData(priority, new DataCallback<InputStream>() {
                @Override
                public void onDataReady(InputStream data) {
                    try {
                        unpack(data);
                        callback.onDataReady(folder);
                    } catch (IOException e) {
                        callback.onLoadFailed(e);
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    callback.onLoadFailed(e);
                }
            });
        }

        private void unpack(InputStream data) throws IOException {
            if (data == null) throw new IOException("no stream");
            DataRewinder<InputStream> rewinder = rewinderFactory.invoke(data);
            try {
                byte[] head = new byte[4];
                int read = rewinder.rewindAndGet().read(head);
                if (read < 4 || head[0] != 'P' || head[1] != 'K' || head[2] != 3 || head[3] != 4) {
                    throw new IOException("not an SVGA 1.x zip");
                }
                if (!folder.isDirectory() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
                ZipInputStream zip = new ZipInputStream(rewinder.rewindAndGet());
                byte[] buffer = new byte[8192];
                for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                    if (entry.isDirectory()) continue;
                    // entries are kept by their file name alone, so none lands outside the folder
                    try (OutputStream out = new FileOutputStream(new File(folder, new File(entry.getName()).getName()))) {
                        for (int n; (n = zip.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                }
            } finally {
                rewinder.cleanup();
            }
        }

        @Override
        public Class<File> getDataClass() {
            return File.class;
        }
    }
}
