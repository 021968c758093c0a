package com.kyzh.gamesdk;

import android.app.Application;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. The channel SDK's Application; the stand-in adds nothing.
 */
public class SDKApplication extends Application {
}
