/*
 * Keys "name" and "state" plus state values for wired headset events, where 1 means plugged and 0
 * unplugged, and the receiver class name.
 */
package unnamed;

public final class WiredHeadsetConstants {
    public static final String NAME_KEY = "name";
    public static final String RECEIVER_CLASS_NAME = "WiredHeadsetReceiver";
    public static final String STATE_KEY = "state";
    public static final int STATE_PLUGGED = 1;
    public static final int STATE_UNPLUGGED = 0;
}
