/* Stand-in for the alpha-video engine's file-descriptor source (not served): a part of an open file. */
package unnamed;

import java.io.FileDescriptor;

public class FileDescriptorSource {
    public FileDescriptor fileDescriptor;
    public long startOffset;
    public long length;
}
