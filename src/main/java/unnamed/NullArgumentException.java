package unnamed;

import java.util.Objects;

public final class NullArgumentException extends Exception {

    /**
     * Constructs a new {@code NullArgumentException} object with the specified detail message.
     *
     * @param message the detail message, saved for later retrieval by the {@link Throwable#getMessage()}
     *                method.
     */
    public NullArgumentException(String message) {
        // A null message throws NullPointerException here, so this exception never has a null
        // message.
        super(Objects.requireNonNull(message));
    }

}
