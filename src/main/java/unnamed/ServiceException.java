package unnamed;

public class ServiceException extends TypedEntry {
    public static final String SERVICE_NAME = "rmda";

    /**
     * Every instance passes the same fixed name to TypedEntry.
     */
    public ServiceException() {
        super(SERVICE_NAME);
    }
}
