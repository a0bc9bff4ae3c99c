/*
 * Serializes a Header3 as two consecutive strings, name first and value second, using
 * StringConverter for each. read and write must keep that order, and allocationSize adds the two
 * strings' worst-case sizes.
 */
package uniffi.livekit_net;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.Header3;
import unnamed.UnsignedLong;

public final class PairConverter implements FfiConverter<Header3> {
  public static final PairConverter INSTANCE = new PairConverter();

  @Override
  public Header3 lift(RustBuffer.ByValue rbuf) {
    return liftFromBuffer(rbuf);
  }

  public long allocationSize(Header3 value) {
    StringConverter strings = StringConverter.INSTANCE;
    // Example: a name of "ab" and a value of "xyz" give (2*3+4) + (3*3+4) = 10 + 13 = 23 bytes.
    return Sizes.checked(strings.allocationSize(value.getName()) + strings.allocationSize(value.getValue()));
  }

  @Override
  public Header3 liftFromBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverter.ConverterHelpers.lift(this, rbuf);
  }

  @Override
  public Header3 liftFromRustBuffer(RustBuffer.ByValue rbuf) {
    return FfiConverter.ConverterHelpers.liftWithChecks(this, rbuf);
  }

  @Override
  public RustBuffer.ByValue lower(Header3 value) {
    return FfiConverter.ConverterHelpers.lower(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(Header3 value) {
    return FfiConverter.ConverterHelpers.lowerWithChecks(this, value);
  }

  @Override
  public Header3 read(ByteBuffer buf) {
    StringConverter strings = StringConverter.INSTANCE;
    // Java evaluates constructor arguments left to right, so the first string read becomes the
    // name, matching the order write uses.
    return new Header3(strings.read(buf), strings.read(buf));
  }

  @Override
  public void write(Header3 value, ByteBuffer buf) {
    StringConverter strings = StringConverter.INSTANCE;
    strings.write(value.getName(), buf);
    strings.write(value.getValue(), buf);
  }
}
