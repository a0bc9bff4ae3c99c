/*
 * Creates an mp4parser container box whose type string is SERVICE_NAME.
 */
package unnamed;

public class ServiceException extends org.mp4parser.support.AbstractContainerBox {
    public static final String SERVICE_NAME = "rmda";

    public ServiceException() {
        super(SERVICE_NAME);
    }
}
