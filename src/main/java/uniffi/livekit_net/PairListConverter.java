/*
 * Serializes a list of Header3 pairs as a 4-byte count followed by each pair, written by
 * PairConverter. read rebuilds an ArrayList in the same order. allocationSize adds the count
 * prefix to the estimated size of every pair.
 */
package uniffi.livekit_net;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.Header3;
import unnamed.UnsignedLong;
import unnamed.UnsignedCollections;

public final class PairListConverter implements FfiConverter<List<Header3>> {
  public static final PairListConverter INSTANCE = new PairListConverter();

  @Override
  public List<Header3> lift(RustBuffer.ByValue rbuf) {
    return liftFromBuffer(rbuf);
  }

  public long allocationSize(List<Header3> value) {
    Iterable<Header3> iterable = value;
    // Each pair's size is boxed into the list and then added up by UnsignedCollections.sum. The
    // initial capacity is the list's size, because the iterable is a collection.
    Collection<UnsignedLong> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    for (Header3 header : iterable) {
      sizes.add(UnsignedLong.box(PairConverter.INSTANCE.allocationSize(header)));
    }
    // Example: an empty list needs 4 bytes, and one pair with name "ab" and value "xyz" needs 4 +
    // 23 = 27.
    return Sizes.checked(4L + UnsignedCollections.sum(sizes));
  }

  @Override
  public List<Header3> liftFromBuffer(RustBuffer.ByValue rbuf) {
    return ConverterHelpers.lift(this, rbuf);
  }

  @Override
  public List<Header3> liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return ConverterHelpers.liftWithChecks(this, rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(List<Header3> value) {
    return ConverterHelpers.lower(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(List<Header3> value) {
    return ConverterHelpers.lowerWithChecks(this, value);
  }

  @Override
  public List<Header3> read(ByteBuffer source) {
    int len = source.getInt();
    // A negative count makes the ArrayList constructor throw IllegalArgumentException before any
    // pair is read.
    ArrayList<Header3> list = new ArrayList<>(len);
    for (int index = 0; index < len; index++) {
      list.add(PairConverter.INSTANCE.read(source));
    }
    return list;
  }

  @Override
  public void write(List<Header3> value, ByteBuffer buffer) {
    buffer.putInt(value.size());
    for (Header3 header : value) {
      PairConverter.INSTANCE.write(header, buffer);
    }
  }
}
