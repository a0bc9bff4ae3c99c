/*
 * Publishes typed outgoing requests by wrapping each one into a PublishRequest together with the
 * fixed transport, destination, serializer and encoding, and handing it to the Dispatcher. send
 * passes the caller's callback through, while sendAsync supplies a callback that does nothing, so
 * whatever the dispatcher reports is ignored.
 */
package unnamed;

public final class RequestPublisher<T> implements Publisher<T> {

    public final Dispatcher dispatcher;
    public final Converter<T, byte[]> serializer;
    public final String destination;
    public final Receipt transport;
    public final PayloadEncoding encoder;

    public RequestPublisher(final Receipt transport,
                            final String destination,
                            final PayloadEncoding encoder,
                            final Converter<T, byte[]> serializer,
                            final Dispatcher dispatcher) {

        this.transport = transport;
        this.destination = destination;
        this.encoder = encoder;
        this.serializer = serializer;
        this.dispatcher = dispatcher;
    }

    @Override
    public void send(final OutgoingRequest<T> request, final SendCallback callback) {

        // A new PublishRequest is built on every call; only the request and callback vary, and the
        // five final fields are shared by all requests from this publisher.
        dispatcher.dispatch(PublishRequest.builder().setTransport(transport).setRequest(request).setDestination(destination).setSerializer(serializer).setEncoding(encoder).build(), callback);
    }

    @Override
    public void sendAsync(final OutgoingRequest<T> request) {
        send(request, o -> {
            // Do nothing
        });
    }
}
