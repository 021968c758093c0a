package com.valvavo.lx_library.model.result;

/**
 * A successful login carries the game uid and token from the server.
 */
public class LoginResult extends CallbackResult {
    private String token;
    private Integer uid;

    public String getToken() {
        return token;
    }

    public Integer getUid() {
        return uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
