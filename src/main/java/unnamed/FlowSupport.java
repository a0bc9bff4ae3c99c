package unnamed;

/**
 * Both helpers only delegate to HandlerSupport and keep no state.
 */
public final class FlowSupport {

    public static final <T> ResultHandler<T> wrapSubscriber(ResultHandler<? super T> cont) {
        return HandlerSupport.wrap(cont);
    }

    public static final <T> void closeSubscriber(ResultHandler<? super T> cont) {
        HandlerSupport.close(cont);
    }
}
