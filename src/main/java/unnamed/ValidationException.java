package unnamed;

/** Thrown where a converter's output fails its checks (ConverterBase.toLiteralOutputNoStdFormat). */
public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
