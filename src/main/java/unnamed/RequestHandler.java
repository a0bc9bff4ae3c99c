package unnamed;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;

/**
 * Single-method contract: one Movie in, one Container out.
 */
public interface RequestHandler {
    Container handle(Movie request);
}
