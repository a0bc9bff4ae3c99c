/*
 * OkHttp interceptor that logs each request's URL and any readable text body, passes the request
 * down the chain, then logs the response URL, elapsed milliseconds and readable body through
 * Logger4. Requests whose path contains "/selfIm/" skip all logging. Bodies under a
 * Content-Encoding other than gzip or identity are never read. A gzip response is inflated from a
 * clone of the buffered bytes, and the uncompressed body is always read through a clone, so the
 * response returned to the caller still holds its full body. isPrintable samples the start of a
 * buffer to decide whether the text is worth logging.
 */
package com.torletor.lib_http.net.interceptor;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import unnamed.Logger4;

/**
 * 封装的请求网络日志拦截器, 实现针对不同类型的数据进行打印
 */
public final class LoggingInterceptor implements Interceptor {

    public static final String TAG = "OkHttpLoggingInterceptor";

    public static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 打印的日志等级
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    public LoggingInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Matching requests are forwarded untouched, with no logging, no timing and no error log.
        if(request.url().encodedPath().contains("/selfIm/")){
            return chain.proceed(request);
        }
        RequestBody requestBody = request.body();

        // With no body, or a body under an encoding other than gzip or identity, only the URL is
        // logged.
        if (requestBody == null || isEncoded(request.headers())) {
            Logger4.v(TAG, "request url=%s", request.url().toString());
        } else {
            Buffer buffer = new Buffer();
            // Serialises the request body into a scratch buffer so it can be read as text for the
            // log.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // The charset comes from Content-Type and falls back to UTF-8 when there is no
                // Content-Type or it names no charset.
                charset = contentType.charset(UTF8);
            }
            //打印body
            if (isPrintable(buffer)) {
                // A body that fails the printable check produces no log line at all, not even the
                // URL.
                Logger4.v(TAG, "request url=%s body=%s", request.url().toString(), buffer.readString(charset));
            }
        }

        //记录请求耗时
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // The failure is logged with its message and rethrown, so callers still receive the
            // original exception.
            Logger4.e(TAG, "request url=%s failed: %s", request.url().toString(), e.getMessage());
            throw e;
        }
        // Integer division truncates, so 2,500,000 ns is logged as 2 ms.
        long tookMs = (System.nanoTime() - startNs) / 1000000;

        ResponseBody responseBody = response.body();
        // The body size is read up front; only an exact 0 suppresses the body log below, while -1
        // for an unknown length still allows it.
        long contentLength = responseBody.contentLength();
        Headers headers = response.headers();
        // Skips responses without a body, and responses whose encoding this class cannot decode.
        if (HttpHeaders.hasBody(response) && !isEncoded(response.headers())) {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // This is the source's own buffer, so any read from it directly would drain bytes the
            // caller has yet to read; every read below goes through a clone.
            Buffer buffer = source.buffer();

            if ("gzip".equalsIgnoreCase(headers.get("Content-Encoding"))) {
                GzipSource gzippedResponseBody = null;
                try {
                    // Inflates a copy and replaces the local buffer with the uncompressed bytes,
                    // leaving the compressed bytes in the source intact.
                    gzippedResponseBody = new GzipSource(buffer.clone());
                    buffer = new Buffer();
                    buffer.writeAll(gzippedResponseBody);
                } finally {
                    if (gzippedResponseBody != null) {
                        gzippedResponseBody.close();
                    }
                }
            }

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            if (isPrintable(buffer) && contentLength != 0) {
                // Cloning matters when there was no gzip step, because the buffer is then still
                // the source's own buffer.
                Logger4.v(TAG, "response url=%s cost=%d body=%s", request.url().toString(), tookMs, buffer.clone().readString(charset));
            }
        }
        return response;
    }

    /**
     * Matching ignores case: "br" returns true, "GZIP" returns false, and a missing header returns
     * false.
     */
    public final boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity") && !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * 判断Buffer是否是字符串
     * 只检查前64个字节中的最多16个字符
     * 含有非空白的控制字符即视为非字符串
     *
     * @param buffer 待检查的数据
     * @return true 是字符串
     */
    public static boolean isPrintable(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most the first 64 bytes, and copyTo leaves the original buffer unread.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab and newline are control characters but also whitespace, so they pass; a NUL
                // or ESC character rejects the body. An empty buffer ends the loop at once and
                // counts as printable.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // A body that ends partway through a multi-byte UTF-8 character makes
            // readUtf8CodePoint run out of bytes, and that counts as not printable.
            return false;
        }
    }
}
