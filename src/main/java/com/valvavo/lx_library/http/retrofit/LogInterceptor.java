/*
 * Records each HTTP exchange as an HttpLogDetails and forwards it to the IHttpLog given at
 * construction. intercept reads the request body as text, masks the password and URL-decodes it,
 * runs the rest of the chain, and reads the whole response body into a string. It then masks the
 * token header of the request that actually went to the network. Finally it returns a rebuilt
 * response that carries the buffered body, so callers get the response only after the download has
 * finished.
 */
package com.valvavo.lx_library.http.retrofit;

import com.valvavo.lx_library.http.HttpLogDetails;
import com.valvavo.lx_library.http.IHttpLog;
import com.valvavo.lx_library.utils.StringUtil;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LogInterceptor implements Interceptor, IHttpLog {

    private final IHttpLog mLog;

    public LogInterceptor(IHttpLog log) {
        mLog = log;
    }

    /**
     * Returns null when there is no body, when it has no content type, or when its subtype is
     * form-data, because no charset is chosen in those cases; other bodies are read with the
     * charset of their content type, or UTF-8 if it names none.
     */
    private String getRequestParams(RequestBody body) throws IOException {
        Buffer sink = new Buffer();
        if (body != null) {
            body.writeTo(sink);
            Charset charset = null;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                if (!contentType.subtype().equals("form-data")) {
                    charset = contentType.charset(StandardCharsets.UTF_8);
                }
            }
            if (charset != null)
                return sink.readString(charset);
        }
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        long startTime = System.currentTimeMillis();
        String params = getRequestParams(requestBody);
        // If params is null, replaceAll throws and the catch leaves it null; masking runs before
        // decoding, so an encoded "&" inside a value stays within the masked part.
        try {
            // the password must not end up in the log either
            params = URLDecoder.decode(params.replaceAll("(^|&)password=[^&]*", "$1password=***"), "utf-8");
        } catch (Exception ignore) {
            // keep the undecoded params
        }
        Response response = chain.proceed(chain.request());
        ResponseBody originalBody = Objects.requireNonNull(response.body());
        String responseBody = originalBody.string();
        long elapsedTime = System.currentTimeMillis() - startTime;

        HttpLogDetails details = new HttpLogDetails();
        // networkResponse is null when no network request was made, for example on a cache hit,
        // and the call then ends with an AssertionError instead of a log entry.
        if (response.networkResponse() == null) {
            throw new AssertionError();
        }
        // the session token must not end up in the log
        Headers headers = response.networkResponse().request().headers();
        if (headers.get("token") != null) {
            headers = headers.newBuilder().set("token", "***").build();
        }
        details.setUrl(request.url().toString())
                .setMethod(request.method())
                .setParams(params)
                .setHeader(headers.toString())
                .setMessage(response.message())
                .setCode(String.valueOf(response.code()))
                .setResponse(StringUtil.smartUnicodeToString(responseBody))
                .setElapsedTime(elapsedTime);
        log(details);
        // the original body has been consumed, so hand on a fresh one
        return response.newBuilder().body(ResponseBody.create(originalBody.contentType(), responseBody)).build();
    }

    @Override
    public void log(HttpLogDetails details) {
        if (mLog != null) {
            mLog.log(details);
        }
    }
}
