package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Lets a resolver rewrite the DataSpec before each open; every other call passes straight to
 * upstream.
 */
public final class ResolvingDataSource implements DataSource2 {

    public final DataSource2 upstream;
    public final UriResolver resolver;
    public boolean opened;

    public ResolvingDataSource(DataSource2 upstream, UriResolver resolver) {
        this.upstream = upstream;
        this.resolver = resolver;
    }

    @Override
    public long open(DataSpec2 dataSpec) throws IOException {
        DataSpec2 resolved = resolver.resolve(dataSpec);
        // Set before upstream.open, so close still reaches upstream if open throws. A failing
        // resolve leaves it false.
        opened = true;
        return upstream.open(resolved);
    }

    @Override
    public void addTransferListener(TransferCallback callback) {
        upstream.addTransferListener(callback);
    }

    @Override
    public void close() throws IOException {
        // Reset before closing upstream, so a second close does nothing even if the first one
        // threw.
        if (opened) {
            opened = false;
            upstream.close();
        }
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public Uri getUri() {
        Uri reported = upstream.getUri();
        // A null upstream URI is returned unchanged, without asking the resolver.
        if (reported == null) {
            return null;
        }
        return resolver.resolveReportedUri(reported);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return upstream.read(buffer, offset, length);
    }

    public static final class Factory implements DataSource2.Factory {

        public final DataSource2.Factory upstreamFactory;
        public final UriResolver resolver;

        public Factory(DataSource2.Factory upstreamFactory, UriResolver resolver) {
            this.upstreamFactory = upstreamFactory;
            this.resolver = resolver;
        }

        @Override
        public ResolvingDataSource createDataSource() {
            // Every data source made here shares this factory's resolver.
            return new ResolvingDataSource(upstreamFactory.createDataSource(), resolver);
        }
    }

    public interface UriResolver {
        DataSpec2 resolve(DataSpec2 dataSpec) throws IOException;

        /**
         * By default the reported URI is left unchanged.
         */
        default Uri resolveReportedUri(Uri uri) {
            return uri;
        }
    }
}
