package unnamed;

/**
 * Single-method contract: one Request2 in, one Result3 out.
 */
public interface RequestHandler {
    Result3 handle(Request2 request);
}
