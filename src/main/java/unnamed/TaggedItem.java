package unnamed;

import java.text.ParseException;

public interface TaggedItem extends Addressable, Header4, HeaderParameters {

    String FROM_TAG = "From";

    String getTag();
    /**
     * May reject the tag with ParseException, leaving the caller to handle bad input.
     */
    void setTag(String tag) throws ParseException;
    @Override
    boolean equals(Object object);
}
