package com.kyzh.gamesdk.bean.info;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. One account event: 1000 login, 1003 switch account, and so on.
 */
public class AccountEventResultInfo {

    private final int eventType;
    private final int statusCode;
    private final String message;
    private final PlayerInfo playerInfo;

    public AccountEventResultInfo(int eventType, int statusCode, String message, PlayerInfo playerInfo) {
        this.eventType = eventType;
        this.statusCode = statusCode;
        this.message = message;
        this.playerInfo = playerInfo;
    }

    public int getEventType() {
        return eventType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }
}
