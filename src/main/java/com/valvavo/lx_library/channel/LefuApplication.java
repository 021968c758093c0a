/*
 * Application class that only inherits SDKApplication's behaviour.
 */
package com.valvavo.lx_library.channel;

import com.kyzh.gamesdk.SDKApplication;

public final class LefuApplication extends SDKApplication {
}
