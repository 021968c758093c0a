/*
 * Game activity that connects the game to the SDK. onCreate hands the activity to LxSdk and
 * registers the login and logout callbacks. It then initializes the SDK with APP_ID and APP_KEY
 * and calls login only after init reports INIT_SUCCESS. Every other lifecycle method, activity
 * result and new intent goes to the LxSdk method of the same name, after the super call. Each
 * result is printed to standard output as its kind, code and message.
 */
package com.valvavo.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvavo.lx_library.common.LxSdk;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.model.result.CallbackResult;

/**
 * The game: hands its lifecycle to the SDK, initializes it and logs the player in.
 */
public class GameActivity extends Activity {

    public static final String APP_ID = "10001";
    public static final String APP_KEY = "example-app-key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LxSdk.onCreate(this);
        // The callbacks are set before init, so a login started from the init callback already has
        // a receiver for its result.
        LxSdk.setLoginCallback(result -> print("login", result));
        LxSdk.setLogoutAccountCallback(result -> print("logout", result));
        InitParams params = new InitParams();
        params.appId = APP_ID;
        params.appKey = APP_KEY;
        LxSdk.init(this, params, result -> {
            print("init", result);
            // Any code other than INIT_SUCCESS is only printed, and no login starts.
            if (result.getResultCode() == LxSdk.ResultCode.INIT_SUCCESS) {
                LxSdk.login(this);
            }
        });
    }

    /**
     * Shared by the init, login and logout callbacks; it prints, for example, "login: " followed
     * by the code and the message.
     */
    private static void print(String what, CallbackResult result) {
        System.out.println(what + ": " + result.getResultCode() + " " + result.getMsg());
    }

    @Override
    protected void onStart() {
        super.onStart();
        LxSdk.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LxSdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LxSdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LxSdk.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LxSdk.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LxSdk.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LxSdk.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LxSdk.onNewIntent(intent);
    }
}
