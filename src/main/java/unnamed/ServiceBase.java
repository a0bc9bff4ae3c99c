/*
 * A UTF-8 Apple data box always created with box type tvnn.
 */
package unnamed;

public class ServiceBase extends org.mp4parser.boxes.apple.Utf8AppleDataBox {
    public ServiceBase() {
        super("tvnn");
    }
}
