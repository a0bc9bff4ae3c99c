/*
 * Mutable holder for an HTTP status, a header list and body bytes. Two sets of getter names return
 * the same three fields. toString, hashCode and equals all read the fields in the order status,
 * headers, body.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class HttpResponse {

  public short status;
  public List<Header3> headers;
  public byte[] body;


  public HttpResponse(short status, List<Header3> headers, byte[] body) {
    this.status = status;
    this.headers = headers;
    this.body = body;
  }

  public final short getStatus() {
    return status;
  }

  public final List<Header3> getHeaders() {
    return headers;
  }

  public final byte[] getBody() {
    return body;
  }


  public static final Companion Companion = new Companion();


  /**
   * Every value must be supplied; none is taken from this instance.
   */
  public final HttpResponse copy(short status, List<Header3> headers, byte[] body) {
    return new HttpResponse(status, headers, body);
  }

  public final byte[] getBodyBytes() {
    return body;
  }

  public final List<Header3> getHeaderList() {
    return headers;
  }

  public final short getStatusCode() {
    return status;
  }


  public final void setBody(byte[] bytes) {
    body = bytes;
  }


  public final void setHeaders(List<Header3> list) {
    headers = list;
  }


  public final void setStatus(short s) {
    status = s;
  }

  @Override
  public String toString() {

    // Because the status is printed unsigned, a short holding -1 appears as 65535.
    short q = this.status;
    List<Header3> list = this.headers;
    String s = Arrays.toString(this.body);

    // The status goes as an unsigned number, and the body is listed byte by byte.
    return new StringBuilder().append("HttpResponse(status=") .append(Short.toUnsignedInt(q)) .append(", headers=").append(list) .append(", body=").append(s) .append(")").toString();
  }


  @Override
  public int hashCode() {
    int n = Short.hashCode(status);
    // Works out to status*961 + headers*31 + body content hash, so status 200 contributes 192200.
    return (((n * 31) + headers.hashCode())*31)+Arrays.hashCode(body) ;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof HttpResponse)) {
      return false;
    }
    HttpResponse httpResponse = (HttpResponse) other;
    // The status is compared first; headers and body are compared only when the statuses are
    // equal.
    if (this.status == httpResponse.status) {
      return !Intrinsics.areEqual(this.headers, httpResponse.headers) ? false : !Intrinsics.areEqual(this.body, httpResponse.body) ? false : true;
    }
    return false;
  }


  public static final class Companion {
    public Companion() {
    }
  }
}
