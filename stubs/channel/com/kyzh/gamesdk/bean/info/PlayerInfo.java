package com.kyzh.gamesdk.bean.info;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. The signed-in player.
 */
public class PlayerInfo {

    private final String playerId;
    private final String token;

    public PlayerInfo(String playerId, String token) {
        this.playerId = playerId;
        this.token = token;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getToken() {
        return token;
    }

    /**
     * A guest has no name, id card or pi.
     */
    public String getName() {
        return null;
    }

    public String getIdcard() {
        return null;
    }

    public String getPi() {
        return null;
    }
}
