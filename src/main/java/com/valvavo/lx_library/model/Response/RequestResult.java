/*
 * Envelope of a server answer, filled by deserialization, since it has no setters. The type of
 * data depends on the call.
 */
package com.valvavo.lx_library.model.Response;

/**
 * The server's answer {code, message, data}; 200 means accepted.
 */
public class RequestResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "RequestResult{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
