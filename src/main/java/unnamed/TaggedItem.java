/*
 * A SIP header with parameters, also Addressable, that carries a tag; setTag may throw
 * ParseException.
 */
package unnamed;

import java.text.ParseException;
import javax.sip.header.Parameters;
import javax.sip.header.Header;

public interface TaggedItem extends Addressable, Parameters, Header {

    String FROM_TAG = "From";

    String getTag();
    void setTag(String tag) throws ParseException;
    @Override
    boolean equals(Object object);
}
