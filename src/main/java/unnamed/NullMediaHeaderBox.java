/*
 * MP4 "nmhd" full box whose content is only version and flags. Parsing and writing each handle
 * just those bytes, so the content size is fixed.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * The null media header box ("nmhd").
 */
public class NullMediaHeaderBox extends org.mp4parser.support.AbstractFullBox {

  public final static String TYPE = "nmhd";


  public NullMediaHeaderBox() {
    super(TYPE);
  }

  @Override
  protected void _parseDetails(ByteBuffer byteBuffer) {
    parseVersionAndFlags(byteBuffer);
  }

  @Override
  protected void getContent(ByteBuffer byteBuffer) {
    writeVersionAndFlags(byteBuffer);
  }

  @Override
  protected long getContentSize() {
    // One version byte plus three flag bytes.
    return 4;
  }
}
