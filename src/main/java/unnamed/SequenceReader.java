/*
 * Reader that reads a sequence of CharSource streams one after another as a single stream. Only
 * one underlying reader is open at a time; advance closes it and opens the next, and once the
 * iterator runs out currentReader stays null, which read, ready and skip all treat as end of
 * input.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import javax.annotation.CheckForNull;

/**
 * 该类依次连接一组 {@link com.google.common.io.CharSource} 对象提供的读取器。
 */
@com.google.common.annotations.GwtIncompatible
public class SequenceReader extends Reader {
     public SequenceReader(Iterator<? extends com.google.common.io.CharSource> byteSources) throws IOException {
        this.readers = byteSources;
        // The first source is opened immediately, so an empty iterator yields a reader already at
        // end of input.
        advance();
    }

    public final Iterator<? extends com.google.common.io.CharSource> readers;
    public @CheckForNull Reader currentReader;

    
    public final void advance() throws IOException {
        // close nulls currentReader even when closing throws, so without a next source the field
        // stays null.
        close();
        if (readers.hasNext()) {
            currentReader = readers.next().openStream();
        }
    }

    @Override
    public void close() throws IOException {
        if (currentReader != null) {
            try {
                currentReader.close();
            } finally {
                currentReader = null;
            }
        }
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        com.google.common.base.Preconditions.checkNotNull(cbuf);
        if (currentReader == null) {
            return -1;
        }

        int result = currentReader.read(cbuf, off, len);
        if (result == -1) {
            advance();
        } else {
            return result;
        }
        // Retries on the next source after the current one returned -1; each exhausted source adds
        // one recursive call, and the call ends when data arrives or no sources remain.
        return read(cbuf, off, len);
    }

    @Override
    public boolean ready() throws IOException {
        return currentReader != null && currentReader.ready();
    }

    @Override
    public long skip(long n) throws IOException {
        com.google.common.base.Preconditions.checkArgument(n >= 0, "n is negative");
        if (n > 0) {
            while (currentReader != null) {
                // A skip of 0 from the current reader is taken as exhaustion and moves on to the
                // next source; a positive result is returned without going on to later sources.
                long result = currentReader.skip(n);
                if (result > 0) {
                    return result;
                }
                advance();
            }
        }
        // Reached when n is 0 or every remaining source skipped nothing.
        return 0;
    }
}
