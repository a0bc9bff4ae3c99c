/*
 * An MP4 metadata box that holds UTF-8 text under the type "©alb".
 */
package unnamed;

import org.mp4parser.boxes.apple.Utf8AppleDataBox;

public class AlbumTag extends Utf8AppleDataBox {

    public AlbumTag(){
        super("©alb");
    }
}
