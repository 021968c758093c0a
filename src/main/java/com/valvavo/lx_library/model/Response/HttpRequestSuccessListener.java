/*
 * Wraps another listener: errors are passed straight through, and each response is handled locally
 * by onSuccess when its code is 200 and then forwarded to the wrapped listener whatever its code.
 * A null wrapped listener turns forwarding into a no-op.
 */
package com.valvavo.lx_library.model.Response;

public abstract class HttpRequestSuccessListener implements HttpRequestListener {

    private final HttpRequestListener mListener;

    public HttpRequestSuccessListener(HttpRequestListener aListener) {
        mListener = aListener;
    }

    @Override
    public void onError(String aMsg) {
        if (mListener != null) {
            mListener.onError(aMsg);
        }
    }

    @Override
    public <T> void onResponse(RequestResult<T> aResponse) {
        if (aResponse.getCode() == 200) {
            onSuccess(aResponse);
        }

        // Runs after onSuccess, so the wrapped listener sees a 200 response only once local
        // handling has finished; non-200 responses reach it too.
        if (mListener != null) {
            mListener.onResponse(aResponse);
        }
    }

    public abstract <T> void onSuccess(RequestResult<T> aResponse);
}
