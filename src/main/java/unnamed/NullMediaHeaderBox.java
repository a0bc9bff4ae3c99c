package unnamed;

import java.nio.ByteBuffer;

/**
 * The null media header box ("nmhd").
 */
public class NullMediaHeaderBox extends VersionedBox {

  public final static String TYPE = "nmhd";


  public NullMediaHeaderBox() {
    super(TYPE);
  }

  @Override
  public void parseData(ByteBuffer byteBuffer) {
    // This box's body holds only the version and flags.
    readVersionAndFlags(byteBuffer);
  }

  @Override
  public void writeData(ByteBuffer byteBuffer) {
    writeVersionAndFlags(byteBuffer);
  }

  @Override
  public long getSize() {
    // Four bytes: a one-byte version followed by three bytes of flags.
    return 4;
  }
}
