/*
 * Defines an Error whose message and cause may each be null; the two constructors that take no
 * cause are deprecated.
 */
package unnamed;

import javax.annotation.ParametersAreNonnullByDefault;

import javax.annotation.CheckForNull;

@ParametersAreNonnullByDefault
public class NullableError extends Error {

    private static final long serialVersionUID = 0;

    @Deprecated
    public NullableError() {
    }

    @Deprecated
    public NullableError(@CheckForNull String message) {
        super(message);
    }

    public NullableError(@CheckForNull String message, @CheckForNull Error cause) {
        super(message, cause);
    }

    public NullableError(@CheckForNull Error cause) {
        super(cause);
    }
}
