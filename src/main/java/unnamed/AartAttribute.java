/*
 * Apple UTF-8 data box whose type code is fixed to aART.
 */
package unnamed;

public class AartAttribute extends org.mp4parser.boxes.apple.Utf8AppleDataBox {
    public AartAttribute() {
        super("aART");
    }
}
