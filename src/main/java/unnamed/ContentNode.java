package unnamed;

import java.util.Iterator;

/**
 * Content can be read and replaced. Children are exposed only through an Iterator of
 * HeaderParameters.
 */
public interface ContentNode {
    Object getContent();

    Header2 getHeader();

    State2 getState();

    void setContent(Object object);

    Iterator<HeaderParameters> getChildren();

    @Override
    String toString();
}
