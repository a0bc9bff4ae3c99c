package unnamed;

public interface UnsupportedSource extends BasicSource, HeaderParameters {

    /**
     * A shared message string available to every implementing class.
     */
    public static final java.lang.String UNSUPPORTED_MESSAGE = "Unsupported";

}
