/* What the net component's HTTP client does: one request, answered by a suspending call. */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import uniffi.livekit_net.HttpError;
import uniffi.livekit_net.HttpMethod;

public interface HttpClientInterface {
    Object request(HttpMethod method, String url, List<Header3> headers, byte[] body,
            Continuation<? super HttpResponse> continuation) throws HttpError;
}
