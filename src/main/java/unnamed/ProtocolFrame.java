/*
 * Base for frames holding flag bits, a status byte and a payload; subclasses supply execute.
 */
package unnamed;

public abstract class ProtocolFrame {

    public static final byte FLAG_ONE = 0x01;
    public static final byte FLAG_TWO = 0x02;

    public byte flags;
    public byte status;
    public byte[] payload;

    public abstract void execute() throws Exception;
}
