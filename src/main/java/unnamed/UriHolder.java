package unnamed;

public interface UriHolder extends Addressable, Header4, HeaderParameters {
    public static final String ASSOCIATED_URI_HEADER = "P-Associated-URI";

    /**
     * Declares NullPointerException, so implementations may reject a null uriSet.
     */
    public void setUriSet(CallInfo uriSet) throws NullPointerException;

    public CallInfo getUriSet();

}
