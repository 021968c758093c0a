/*
 * Plain holder for the login reply fields that Gson fills from the JSON keys game_token and
 * game_uid; Notifier.loginSuccess copies both into a LoginResult.
 */
package com.valvavo.lx_library.model.Response;

import com.google.gson.annotations.SerializedName;

public class CommonLoginInfo {
    @SerializedName("game_token")
    private String gameToken;
    @SerializedName("game_uid")
    private Integer gameUid;

    public String getGameToken() {
        return gameToken;
    }

    public Integer getGameUid() {
        return gameUid;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public void setGameUid(Integer gameUid) {
        this.gameUid = gameUid;
    }
}
