package com.kyzh.gamesdk;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. The game's keys for the channel.
 */
public class GameInfoSetting {

    public final String gameId;
    public final String gameKey;
    public final String payKey;

    public GameInfoSetting(String gameId, String gameKey, String payKey) {
        this.gameId = gameId;
        this.gameKey = gameKey;
        this.payKey = payKey;
    }
}
