package com.kyzh.gamesdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.kyzh.gamesdk.GameInfoSetting;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.kyzh.gamesdk.bean.params.GameRoleParams;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.kyzh.gamesdk.listener.AccountCallBackLister;
import com.kyzh.gamesdk.listener.ExitCallBackLister;
import com.kyzh.gamesdk.listener.InitCallBackLister;
import com.kyzh.gamesdk.listener.PurchaseCallBackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Lefu channel SDK (com.kyzh.gamesdk), which a game ships and which is not served
 * anywhere: just what the SDK's Lefu adapter calls. A sign-in and billing service is not rebuilt:
 * login signs a guest in, pay never takes money (it always answers unpaid), exit has no dialog.
 * The role and the lifecycle calls it is given are kept.
 */
public class SDKAPI {

    private static final SDKAPI INSTANCE = new SDKAPI();

    private AccountCallBackLister accountListener;
    private int nextPlayerId = 1;
    private int nextOrderId = 1;
    private GameRoleParams role;
    private PayParams payParams;
    private final List<String> lifecycleCalls = new ArrayList<>();

    public static SDKAPI getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, GameInfoSetting setting, AccountCallBackLister accountListener, InitCallBackLister callback) {
        if (TextUtils.isEmpty(setting.gameId) || TextUtils.isEmpty(setting.gameKey) || TextUtils.isEmpty(setting.payKey)) {
            callback.onFailure(-1, "游戏参数不完整");
            return;
        }
        this.accountListener = accountListener;
        callback.onSuccess();
    }

    /**
     * Signs in a new guest player: an id and a token, no name, id card or pi.
     */
    public void login(Activity activity) {
        PlayerInfo player = new PlayerInfo("guest" + nextPlayerId++, UUID.randomUUID().toString());
        accountListener.onAccountEvent(new AccountEventResultInfo(1000, 0, "登录成功", player));
    }

    public void switchAccount(Activity activity) {
        accountListener.onAccountEvent(new AccountEventResultInfo(1003, 0, "切换账号成功", null));
    }

    /**
     * An account event from the channel's own screens, which a test plays.
     */
    public void accountEvent(AccountEventResultInfo info) {
        accountListener.onAccountEvent(info);
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        role = params;
    }

    public void pay(Activity activity, PayParams params, PurchaseCallBackListener callback) {
        payParams = params;
        callback.onOrderId("lefu" + nextOrderId++);
        callback.onFailure(-2, "未支付");
    }

    public void exit(Activity activity, ExitCallBackLister callback) {
        callback.onNotExitDialog();
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        lifecycleCalls.add("onCreate");
    }

    public void onStart(Activity activity) {
        lifecycleCalls.add("onStart");
    }

    public void onResume(Activity activity) {
        lifecycleCalls.add("onResume");
    }

    public void onPause(Activity activity) {
        lifecycleCalls.add("onPause");
    }

    public void onStop(Activity activity) {
        lifecycleCalls.add("onStop");
    }

    public void onRestart(Activity activity) {
        lifecycleCalls.add("onRestart");
    }

    public void onDestroy(Activity activity) {
        lifecycleCalls.add("onDestroy");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        lifecycleCalls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycleCalls.add("onActivityResult");
    }

    public GameRoleParams getRole() {
        return role;
    }

    public PayParams getPayParams() {
        return payParams;
    }

    public List<String> getLifecycleCalls() {
        return lifecycleCalls;
    }
}
