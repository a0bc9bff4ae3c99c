package unnamed;

/**
 * Holds the name of the Refer-To header.
 */
public interface RefererHeaders extends Addressable, Header4, HeaderParameters {

    /**
     * Interface fields are implicitly static and final, so implementers share this value.
     */
    public static final String REFER_TO = "Refer-To";

}
