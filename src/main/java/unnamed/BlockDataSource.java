package unnamed;

import android.net.Uri;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A {@link DataSource} that passes upstream data through while extracting the length-prefixed
 * blocks that follow every {@code blockSize} bytes of data.
 */
public final class BlockDataSource implements DataSource {

  /** Receives the blocks extracted from upstream. */
  public interface Listener {

    /**
     * Called every time a block of data is read from the upstream {@link DataSource}.
     */
    void onBlock(ParsableByteArray dst2);
  }

  public final DataSource upstream;
  public final int blockSize;
  public final Listener listener;
  public final byte[] oneByte;
  /**
   * Counts the data bytes left before the next block. It starts at blockSize, so the stream opens
   * with data rather than a block.
   */
  public int remaining;

  /**
   * @param upstream The upstream {@link DataSource}.
   * @param blockSize The number of data bytes between blocks.
   * @param listener A {@link Listener} to consume read blocks.
   */
  public BlockDataSource(DataSource upstream, int blockSize, Listener listener) {
    // A zero or negative size would leave no data between blocks.
    Assertions.checkArgument(blockSize > 0);
    this.upstream = upstream;
    this.blockSize = blockSize;
    this.listener = listener;
    oneByte = new byte[1];
    remaining = blockSize;
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    upstream.addTransferListener(transferListener);
  }

  @Override
  public void close() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    // At a block boundary, the block is consumed first. End of input there ends the stream with
    // -1.
    if (remaining == 0) {
      if (!readBlock()) {
        return -1;
      }
      remaining = blockSize;
    }

    // Capped at remaining so one read never runs into a block's bytes. An end-of-input result
    // leaves remaining unchanged.
    int bytesRead = upstream.read(buffer, offset, Math.min(remaining, readLength));
    if (bytesRead != -1) {
      remaining -= bytesRead;
    }
    return bytesRead;
  }

  /**
   * Reads a single block from upstream, stripping off any trailing zeroes.
   *
   * @return False if the end of input was reached, true otherwise.
   */
  public final boolean readBlock() throws IOException {
    if (upstream.read(oneByte, 0, 1) == -1) {
      return false;
    }
    // The length byte counts 16-byte units: 0x03 means 48 bytes, and 0xFF gives the maximum of
    // 4080. Zero means an empty block, which gets no callback.
    int readLength = (oneByte[0] & 0xFF) << 4;
    if (readLength == 0) {
      return true;
    }

    byte[] block = new byte[readLength];
    int readOffset = 0;
    // Upstream may return short reads, so this loops. End of input in the middle of a block
    // returns false.
    while (readLength > 0) {
      int read = upstream.read(block, readOffset, readLength);
      if (read == -1) {
        return false;
      }
      readOffset += read;
      readLength -= read;
    }

    // Trailing zeros are dropped, e.g. a 48-byte block ending in five zeros yields 43 bytes. A
    // block that is all zeros is not reported.
    while (readOffset > 0 && block[readOffset - 1] == 0) {
      readOffset--;
    }

    if (readOffset > 0) {
      listener.onBlock(new ParsableByteArray(block, readOffset));
    }

    return true;
  }
}
