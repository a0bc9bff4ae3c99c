/*
 * A media3 DataSource that rewrites each DataSpec through a UriResolver before opening the wrapped
 * upstream source, and maps the URI it reports back through the same resolver. Reads, response
 * headers and transfer listeners pass straight through. Factory pairs each new upstream source
 * with one shared resolver.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ResolvingDataSource implements DataSource {

    public final DataSource upstream;
    public final UriResolver resolver;
    public boolean opened;

    public ResolvingDataSource(DataSource upstream, UriResolver resolver) {
        this.upstream = upstream;
        this.resolver = resolver;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        DataSpec resolved = resolver.resolve(dataSpec);
        // opened is set before upstream.open, so a close after a failed open still closes
        // upstream; if resolve throws, opened stays false and close does nothing.
        opened = true;
        return upstream.open(resolved);
    }

    @Override
    public void addTransferListener(TransferListener callback) {
        upstream.addTransferListener(callback);
    }

    @Override
    public void close() throws IOException {
        if (opened) {
            // Reset first, so a second close skips upstream.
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
        // A null upstream URI stays null rather than being passed to the resolver.
        if (reported == null) {
            return null;
        }
        return resolver.resolveReportedUri(reported);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return upstream.read(buffer, offset, length);
    }

    public static final class Factory implements DataSource.Factory {

        public final DataSource.Factory upstreamFactory;
        public final UriResolver resolver;

        public Factory(DataSource.Factory upstreamFactory, UriResolver resolver) {
            this.upstreamFactory = upstreamFactory;
            this.resolver = resolver;
        }

        @Override
        public ResolvingDataSource createDataSource() {
            return new ResolvingDataSource(upstreamFactory.createDataSource(), resolver);
        }
    }

    public interface UriResolver {
        DataSpec resolve(DataSpec dataSpec) throws IOException;

        /**
         * Leaves the reported URI unchanged unless an implementation overrides it.
         */
        default Uri resolveReportedUri(Uri uri) {
            return uri;
        }
    }
}
