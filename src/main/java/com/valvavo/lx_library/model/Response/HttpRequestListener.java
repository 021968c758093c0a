package com.valvavo.lx_library.model.Response;

/**
 * onError for a request that got no usable answer, onResponse for every answer of the server.
 */
public interface HttpRequestListener {

    void onError(String message);

    <T> void onResponse(RequestResult<T> result);
}
