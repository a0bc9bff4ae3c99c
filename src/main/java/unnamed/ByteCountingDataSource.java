/*
 * Wraps another DataSource and passes every call through to it. It keeps a running total of the
 * bytes its reads return and remembers the URI and response headers of the most recent open. The
 * total carries across opens until resetBytesRead sets it back to zero. The remembered URI and
 * headers are not cleared by close, so they stay readable afterwards.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ByteCountingDataSource implements DataSource {
    public final DataSource upstream;

    public long bytesRead;
    public Uri uri;
    public Map<String, List<String>> responseHeaders;

    public ByteCountingDataSource(DataSource upstream) {
        this.upstream = Assertions.checkNotNull(upstream);
        uri = Uri.EMPTY;
        responseHeaders = Collections.emptyMap();
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        upstream.addTransferListener(listener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // The requested URI and empty headers are stored before opening. If upstream.open throws,
        // getLastUri and getLastResponseHeaders report these values, not those of the previous
        // open.
        uri = dataSpec.uri;
        responseHeaders = Collections.emptyMap();

        long ret = upstream.open(dataSpec);

        // Once open succeeds, the URI the upstream reports replaces the requested one, and a null
        // URI here throws.
        uri = Assertions.checkNotNull(getUri());
        responseHeaders = getResponseHeaders();

        return ret;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = upstream.read(buffer, offset, length);
        // A result of -1 marks end of input and is not added to the total.
        if (read != -1) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public Uri getLastUri() {
        return uri;
    }

    public Map<String, List<String>> getLastResponseHeaders() {
        return responseHeaders;
    }

    public void resetBytesRead() {
        bytesRead = 0;
    }
}
