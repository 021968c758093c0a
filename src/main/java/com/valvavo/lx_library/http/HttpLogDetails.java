/*
 * Carries the fields of one HTTP exchange for an IHttpLog, such as CommonHttpLog, to print.
 * Setters return this, so a caller can fill it in one chained expression; unset strings read as
 * null and elapsedTime reads as 0.
 */
package com.valvavo.lx_library.http;

public class HttpLogDetails {

    private String code;
    /**
     * CommonHttpLog prints this with an ms suffix.
     */
    private long elapsedTime;
    /**
     * CommonHttpLog prints this on its own line without a label.
     */
    private String header;
    private String message;
    private String method;
    private String params;
    private String response;
    private String url;


    public String getCode() {
        return code;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }

    public String getMethod() {
        return method;
    }

    public String getParams() {
        return params;
    }

    public String getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }


    /**
     * The code is kept as a string, so it is printed exactly as given.
     */
    public HttpLogDetails setCode(String code) {
        this.code = code;
        return this;
    }

    public HttpLogDetails setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
        return this;
    }

    public HttpLogDetails setHeader(String header) {
        this.header = header;
        return this;
    }

    public HttpLogDetails setMessage(String message) {
        this.message = message;
        return this;
    }

    public HttpLogDetails setMethod(String method) {
        this.method = method;
        return this;
    }

    public HttpLogDetails setParams(String params) {
        this.params = params;
        return this;
    }

    public HttpLogDetails setResponse(String response) {
        this.response = response;
        return this;
    }

    public HttpLogDetails setUrl(String url) {
        this.url = url;
        return this;
    }
}
