/*
 * Codec contract that adds an event-record map setter and conversions between strings and byte
 * arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public interface EventCodec extends CodecBase, CodecSupport {

    public void setEventMap(final HashMap<String, ArrayList<EventRecord>> proxyKeptInfo);
    String bytesToString( byte[] bytes);
    byte[] stringToBytes(String instructionCode);

    }
