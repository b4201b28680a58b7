/*
 * Translates a Request into an OkHttp call, and the answer back into headers plus body bytes.
 * execute builds the URL from the base address, the path segments and, for a GET or a JSON body,
 * the query parameters. It then adds global and then per-request headers, attaches a body for
 * POST, and runs the call synchronously on the caller's thread. Any HTTP status is returned as a
 * response, while transport failures become the timeout, unknown-host and network error classes
 * and an unparseable URL becomes URLError. The OkHttpClient is created once, lazily, from the
 * global settings.
 */
package com.alvolix.distributor.network.nohttp.okhttp;

import com.alvolix.distributor.network.nohttp.BasicBinary;
import com.alvolix.distributor.network.nohttp.Headers;
import com.alvolix.distributor.network.nohttp.InitializationConfig;
import com.alvolix.distributor.network.nohttp.NetworkExecutor;
import com.alvolix.distributor.network.nohttp.NoHttp;
import com.alvolix.distributor.network.nohttp.RequestMethod;
import com.alvolix.distributor.network.nohttp.error.NetworkError;
import com.alvolix.distributor.network.nohttp.error.TimeoutError;
import com.alvolix.distributor.network.nohttp.error.URLError;
import com.alvolix.distributor.network.nohttp.error.UnKnownHostError;
import com.alvolix.distributor.network.nohttp.rest.Request;
import com.alvolix.distributor.network.nohttp.rest.Response;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * <p>Sends requests with OkHttp, using the timeouts and the cookie store of the global settings.</p>
 */
public class OkHttpNetworkExecutor implements NetworkExecutor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Shared by every call once built; only client() reads or writes it.
     */
    private OkHttpClient mClient;

    public OkHttpNetworkExecutor() {
    }

    /** Built on first use, after NoHttp.initialize has set the timeouts. */
    private synchronized OkHttpClient client() {
        if (mClient == null) {
            InitializationConfig config = NoHttp.getInitializeConfig();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                    // The request queue retries as often as the settings say, so OkHttp does not.
                    .retryOnConnectionFailure(false);
            // Without a store, the builder keeps OkHttp's default jar, which stores no cookies.
            if (config.getCookieStore() != null)
                builder.cookieJar(config.getCookieStore());
            mClient = builder.build();
        }
        return mClient;
    }

    @Override
    public Response<byte[]> execute(Request<?> request) throws Exception {
        // HttpUrl.parse returns null for text it cannot parse and for schemes other than http and
        // https; both cases end as URLError.
        HttpUrl baseUrl = request.getUrl() == null ? null : HttpUrl.parse(request.getUrl());
        if (baseUrl == null)
            throw new URLError("The url is not valid: " + request.getUrl());
        HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
        for (String segment : request.getPathSegments()) {
            // addPathSegment percent-encodes the value, so a slash inside it stays within one
            // segment.
            urlBuilder.addPathSegment(segment);
        }

        // For example, a POST with a JSON body and add("page", 2) goes to url?page=2 with the JSON
        // as its body; binary values never go into the query.
        boolean paramsInQuery = request.getRequestMethod() == RequestMethod.GET || request.getDefineRequestBody() != null;
        if (paramsInQuery) {
            for (Map.Entry<String, List<Object>> entry : request.getParams().entrySet()) {
                for (Object value : entry.getValue()) {
                    if (value instanceof String)
                        urlBuilder.addQueryParameter(entry.getKey(), (String) value);
                }
            }
        }

        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build());
        // Global headers first; a header of the request replaces a global one of the same name.
        Headers globalHeaders = NoHttp.getInitializeConfig().getHeaders();
        for (Map.Entry<String, List<String>> entry : globalHeaders.entrySet()) {
            // A global header is dropped entirely when the request has any value under that name,
            // so only the request's values are sent.
            if (request.getHeaders().getHeader(entry.getKey()) != null) continue;
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
            for (String value : entry.getValue()) {
                builder.addHeader(entry.getKey(), value);
            }
        }

        if (request.getRequestMethod() == RequestMethod.POST)
            builder.post(body(request));
        else
            builder.get();

        Call call = client().newCall(builder.build());
        // try-with-resources closes the response even when reading the body throws.
        try (okhttp3.Response response = call.execute()) {
            Headers headers = new Headers();
            // Every status code, 404 or 500 included, comes back as a normal response; only
            // transport failures throw.
            headers.setResponseCode(response.code());
            okhttp3.Headers okHeaders = response.headers();
            for (int i = 0; i < okHeaders.size(); i++) {
                headers.add(okHeaders.name(i), okHeaders.value(i));
            }
            byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
            return new Response<>(headers, body, false, null);
        } catch (InterruptedIOException e) {
            // SocketTimeoutException is one of these.
            throw new TimeoutError(e.getMessage(), e);
        } catch (UnknownHostException e) {
            // UnknownHostException is an IOException, so this catch must come before the general
            // one below or it would turn into a NetworkError.
            throw new UnKnownHostError(e.getMessage(), e);
        } catch (IOException e) {
            // Any other I/O failure, such as a refused connection, becomes a NetworkError, which
            // the queue may retry.
            throw new NetworkError(e.getMessage(), e);
        }
    }

    /**
     * Picks the body in priority order: a JSON body, then a multipart form, then a URL-encoded
     * form of the text parameters.
     */
    private static RequestBody body(Request<?> request) {
        String json = request.getDefineRequestBody();
        if (json != null)
            return RequestBody.create(JSON, json);

        // Multipart is chosen when it was enabled or when any parameter is a BasicBinary.
        if (request.isMultipartFormEnable()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<Object>> entry : request.getParams().entrySet()) {
                for (Object value : entry.getValue()) {
                    if (value instanceof BasicBinary) {
                        BasicBinary binary = (BasicBinary) value;
                        multipart.addFormDataPart(entry.getKey(), binary.getFileName(), binaryBody(binary));
                    } else {
                        // Non-binary values are Strings, since Request stores only those two
                        // types.
                        multipart.addFormDataPart(entry.getKey(), (String) value);
                    }
                }
            }
            return multipart.build();
        }

        // Only text parameters reach here, because a binary would have made the request multipart.
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<Object>> entry : request.getParams().entrySet()) {
            for (Object value : entry.getValue()) {
                if (value instanceof String)
                    form.add(entry.getKey(), (String) value);
            }
        }
        return form.build();
    }

    /**
     * Streams the binary into the connection when OkHttp writes the body, using the binary's own
     * type and length.
     */
    private static RequestBody binaryBody(final BasicBinary binary) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse(binary.getMimeType());
            }

            @Override
            public long contentLength() {
                return binary.getBinaryLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                binary.writeTo(sink.outputStream());
            }
        };
    }
}
