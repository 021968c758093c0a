/*
 * Splits each response by status code: code 200 goes to onSuccess with the whole result, and any
 * other code goes to onFailure with only the response message.
 */
package com.valvavo.lx_library.model.Response;

public abstract class HttpRequestListenerHelper implements HttpRequestListener {

    public abstract void onFailure(String aMsg);

    @Override
    public <T> void onResponse(RequestResult<T> response) {
        if (response.getCode() == 200) {
            onSuccess(response);
        } else {
            onFailure(response.getMessage());
        }
    }

    public abstract <T> void onSuccess(RequestResult<T> response);
}
