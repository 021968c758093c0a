/*
 * Adapts a third-party channel SDK (SDKAPI) to the ChannelSdk contract. onInit reads credentials
 * from a JSON asset and starts the SDK, and only the SDK's init success callback sets the
 * initialized flag. Every action (login, role upload, pay, account switch, exit) first passes
 * requireInitializedActivity, which reports refusal through the matching callback. Login and
 * switch results do not come back from the calls themselves; they arrive later through
 * handleAccountEvent. onPay depends on the role stored by a prior onUploadRole, and lifecycle
 * calls reach the SDK only while initialized is true.
 */
package com.valvavo.lx_library.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.kyzh.gamesdk.GameInfoSetting;
import com.kyzh.gamesdk.api.SDKAPI;
import com.kyzh.gamesdk.bean.info.AccountEventResultInfo;
import com.kyzh.gamesdk.bean.info.PlayerInfo;
import com.kyzh.gamesdk.bean.params.GameRoleParams;
import com.kyzh.gamesdk.bean.params.PayParams;
import com.kyzh.gamesdk.listener.ExitCallBackLister;
import com.kyzh.gamesdk.listener.InitCallBackLister;
import com.kyzh.gamesdk.listener.PurchaseCallBackListener;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class Lefu extends ChannelSdk {

    /**
     * Asset name read by readConfig. The file must hold a single JSON object with at least
     * game_id, game_key and pay_key.
     */
    private static final String CONFIG_FILE = "lx_channel_config.json";
    /**
     * Latest Activity seen by an action or a lifecycle call. It is read only by onNewIntent, whose
     * signature carries no Activity.
     */
    private Activity currentActivity;
    /**
     * Set true only in the SDK init success callback. Both exit paths and onDestroy clear it, so
     * actions fail until onInit succeeds again.
     */
    private boolean initialized;
    /**
     * gameId, gameKey and payKey are required by onInit. gameId is also sent as "appid" in the
     * login JSON.
     */
    private String gameId;
    private String gameKey;
    private String payKey;
    /**
     * notifyUrl and productId are optional config defaults that onPay uses when the order JSON
     * lacks them; they may be empty strings.
     */
    private String notifyUrl;
    private String productId;
    /**
     * Stays 1 everywhere in this class and is sent as the report id on every role upload.
     */
    private int roleReportId = 1;
    /**
     * Role from the last onUploadRole call, stored before submission. onPay refuses to run while
     * it is null.
     */
    private RoleInfo currentRole;
    /**
     * Channel order id reported by onOrderId during the current payment. It is cleared before each
     * pay so an id from an earlier order is never reported.
     */
    private String pendingSdkOrderId;

    /**
     * Private so that the only instance is Holder.INSTANCE.
     */
    private Lefu() {
    }

    public static Lefu getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Only records the Activity; the SDK's own onCreate is invoked later, from the init success
     * callback.
     */
    @Override
    public void onCreate(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Requires an Activity. optString returns "" for missing keys, so an absent key fails the
     * empty check rather than throwing.
     */
    @Override
    public void onInit(Context context) {
        Activity activity = asActivity(context);
        if (activity == null) {
            getSdkCallbacks().initFailure("乐茯 SDK 初始化需要 Activity");
            return;
        }
        try {
            JSONObject config = readConfig(context);
            gameId = config.optString("game_id").trim();
            gameKey = config.optString("game_key").trim();
            payKey = config.optString("pay_key").trim();
            productId = config.optString("product_id").trim();
            notifyUrl = config.optString("notify_url").trim();
        } catch (IOException | JSONException e) {
            getSdkCallbacks().initFailure("乐茯渠道配置读取失败：" + e.getMessage());
            return;
        }
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gameKey) || TextUtils.isEmpty(payKey)) {
            getSdkCallbacks().initFailure("乐茯渠道 game_id、game_key 或 pay_key 未配置");
            return;
        }
        currentActivity = activity;
        GameInfoSetting setting = new GameInfoSetting(gameId, gameKey, payKey);
        // handleAccountEvent stays registered for the SDK's lifetime and receives every later
        // login, switch and logout result.
        SDKAPI.getInstance().init(activity, setting, this::handleAccountEvent, new InitCallBackLister() {
            @Override
            public void onFailure(int code, String msg) {
                initialized = false;
                getSdkCallbacks().initFailure("乐茯 SDK 初始化失败，code=" + code + "，msg=" + msg);
            }

            @Override
            public void onSuccess() {
                initialized = true;
                // The SDK's onCreate runs only once init has succeeded, with a null saved state,
                // before the caller is told of success.
                SDKAPI.getInstance().onCreate(activity, null);
                getSdkCallbacks().initSuccess();
            }
        });
    }

    /**
     * Performs no channel-side check and reports certification success immediately.
     */
    @Override
    public void onCertification(Context context, LoginInfo loginInfo) {
        getSdkCallbacks().certificationSuccess();
    }

    /**
     * The outcome arrives asynchronously as account events 1000–1002 in handleAccountEvent, not
     * from this call.
     */
    @Override
    public void onLogin(Context context) {
        Activity activity = requireInitializedActivity(context, "登录");
        if (activity != null) {
            SDKAPI.getInstance().login(activity);
        }
    }

    /**
     * Success is reported right after submitRoleInfo is called, without waiting for any
     * confirmation from the SDK.
     */
    @Override
    public void onUploadRole(Context context, RoleInfo roleInfo) {
        Activity activity = requireInitializedActivity(context, "角色上报");
        if (activity == null) {
            return;
        }
        if (roleInfo == null) {
            getSdkCallbacks().uploadRoleFailure("乐茯角色信息为空");
            return;
        }
        currentRole = roleInfo;
        GameRoleParams params = new GameRoleParams();
        params.setReportId(roleReportId);
        params.setRoleId(roleInfo.getRoleId());
        params.setRoleName(roleInfo.getRoleName());
        params.setRoleLevel(roleInfo.getRoleLevel());
        // An empty or null role power is sent as "0".
        params.setPower(firstNonEmpty(roleInfo.getRolePower(), "0"));
        params.setServerId(roleInfo.getServerId());
        params.setServerName(roleInfo.getServerName());
        SDKAPI.getInstance().submitRoleInfo(activity, params);
        getSdkCallbacks().uploadRoleSuccess();
    }

    /**
     * The CP order number may itself be a JSON object whose gorder, product_id, notify_url and
     * extra_info override the defaults. For example, {"gorder":"A1"} gives gorder "A1", the config
     * productId and the cpOrder as extension. A plain order number "A1" parses to an empty object,
     * so gorder becomes "A1" itself.
     */
    @Override
    public void onPay(Context context, PayInfo payInfo) {
        Activity activity = requireInitializedActivity(context, "支付");
        if (activity == null) {
            return;
        }
        if (currentRole == null) {
            getSdkCallbacks().payFailure("乐茯支付前需先上报角色信息");
            return;
        }
        if (payInfo == null || TextUtils.isEmpty(payInfo.getAmount())) {
            getSdkCallbacks().payFailure("乐茯支付金额为空");
            return;
        }
        JSONObject cpInfo = parseObject(payInfo.getOrderNumber());
        String gorder = firstNonEmpty(cpInfo.optString("gorder"), payInfo.getOrderNumber(),
                payInfo.getCpOrder());
        if (TextUtils.isEmpty(gorder)) {
            getSdkCallbacks().payFailure("乐茯支付缺少 CP 订单号");
            return;
        }
        PayParams params = new PayParams();
        params.setProductId(firstNonEmpty(cpInfo.optString("product_id"), productId));
        params.setProductName(payInfo.getGoodName());
        params.setProductDesc(payInfo.getGoodDesc());
        params.setMoney(payInfo.getAmount());
        params.setRoleID(currentRole.getRoleId());
        params.setRoleName(currentRole.getRoleName());
        params.setRoleLevel(currentRole.getRoleLevel());
        params.setServerID(currentRole.getServerId());
        params.setServerName(currentRole.getServerName());
        params.setNotifyUrl(firstNonEmpty(cpInfo.optString("notify_url"), notifyUrl));
        // Without extra_info in the order JSON, the CP order is passed through as the extension.
        params.setExtension(firstNonEmpty(cpInfo.optString("extra_info"), payInfo.getCpOrder()));
        params.setGorder(gorder);
        pendingSdkOrderId = null;
        SDKAPI.getInstance().pay(activity, params, new PurchaseCallBackListener() {
            @Override
            public void onCancel() {
                getSdkCallbacks().payCancel();
            }

            @Override
            public void onComplete() {
                // onComplete is reported as a failure because it does not confirm success.
                getSdkCallbacks().payFailure("乐茯支付已完成，但客户端未收到成功确认");
            }

            @Override
            public void onFailure(int code, String msg) {
                getSdkCallbacks().payFailure("乐茯支付失败，code=" + code + "，msg=" + msg);
            }

            @Override
            public void onOrderId(String orderId) {
                pendingSdkOrderId = orderId;
            }

            @Override
            public void onSuccess() {
                // Reports the channel order id if onOrderId delivered one, otherwise the CP
                // gorder.
                getSdkCallbacks().paySuccess(firstNonEmpty(pendingSdkOrderId, gorder));
            }
        });
    }

    /**
     * The result comes back as account events 1003–1005, handled in handleAccountEvent.
     */
    @Override
    public void onLogoutAccount(Context context) {
        Activity activity = requireInitializedActivity(context, "切换账号");
        if (activity != null) {
            SDKAPI.getInstance().switchAccount(activity);
        }
    }

    /**
     * Both exit outcomes destroy the SDK and clear initialized, so any later action fails until
     * the SDK is initialized again.
     */
    @Override
    public void onExitGame(Context context) {
        Activity activity = requireInitializedActivity(context, "退出");
        if (activity == null) {
            return;
        }
        SDKAPI.getInstance().exit(activity, new ExitCallBackLister() {
            @Override
            public void onExitDialogCancel() {
                getSdkCallbacks().getExitGameCallback().onCancel("乐茯 SDK 退出取消");
            }

            @Override
            public void onExitDialogSuccess() {
                SDKAPI.getInstance().onDestroy(activity);
                initialized = false;
                getSdkCallbacks().getExitGameCallback().onSuccess("乐茯 SDK 退出成功");
            }

            @Override
            public void onNotExitDialog() {
                SDKAPI.getInstance().onDestroy(activity);
                initialized = false;
                getSdkCallbacks().getExitGameCallback().onSuccess("乐茯 SDK 无退出框，已释放资源");
            }
        });
    }

    @Override
    public void onRestart(Activity activity) {
        currentActivity = activity;
        if (initialized) {
            SDKAPI.getInstance().onRestart(activity);
        }
    }

    /**
     * initialized is cleared even if it was already false. currentActivity is cleared only when
     * the destroyed Activity is the tracked one, so destroying an older Activity after a newer one
     * resumed keeps the newer one.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (initialized) {
            SDKAPI.getInstance().onDestroy(activity);
        }
        initialized = false;
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    @Override
    public void onPause(Activity activity) {
        if (initialized) {
            SDKAPI.getInstance().onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (initialized) {
            SDKAPI.getInstance().onStop(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        currentActivity = activity;
        if (initialized) {
            SDKAPI.getInstance().onResume(activity);
        }
    }

    @Override
    public void onStart(Activity activity) {
        currentActivity = activity;
        if (initialized) {
            SDKAPI.getInstance().onStart(activity);
        }
    }

    /**
     * Uses the tracked Activity because this callback receives only the Intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (initialized && currentActivity != null) {
            SDKAPI.getInstance().onNewIntent(currentActivity, intent);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        currentActivity = activity;
        if (initialized) {
            SDKAPI.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Reports that this channel shows no float window.
     */
    @Override
    public boolean isShowFloatWindow() {
        return false;
    }

    /**
     * Event types not listed below are reported as login failures, including the event number in
     * the message.
     */
    private void handleAccountEvent(AccountEventResultInfo info) {
        if (info == null) {
            getSdkCallbacks().loginFailure("乐茯账号回调为空");
            return;
        }
        switch (info.getEventType()) {
            case 1000: // login success
                deliverLogin(info.getPlayerInfo());
                break;
            case 1001: // login failed
                getSdkCallbacks().loginFailure(accountError("登录失败", info));
                break;
            case 1002: // login cancelled
                getSdkCallbacks().loginCancel();
                break;
            case 1003: // switch account success
                getSdkCallbacks().logoutAccountSuccess("乐茯切换账号成功");
                break;
            case 1004: // switch account failed
                getSdkCallbacks().getLogoutAccountCallback().onCancel(accountError("切换账号失败", info));
                break;
            case 1005: // switch account cancelled
                getSdkCallbacks().getLogoutAccountCallback().onCancel("乐茯切换账号取消");
                break;
            case 1006: // account logged out
                getSdkCallbacks().logoutAccountSuccess("乐茯账号已注销");
                break;
            case 1007: // logout failed
                getSdkCallbacks().getLogoutAccountCallback().onCancel(accountError("账号注销失败", info));
                break;
            case 1008: // logout cancelled
                getSdkCallbacks().getLogoutAccountCallback().onCancel("乐茯账号注销取消");
                break;
            default:
                getSdkCallbacks().loginFailure("乐茯未知账号事件：" + info.getEventType());
                break;
        }
    }

    /**
     * Player id and token must be non-empty. The success payload is a JSON string, and with
     * org.json a null name, idcard or pi leaves that key out.
     */
    private void deliverLogin(PlayerInfo player) {
        if (player == null || TextUtils.isEmpty(player.getPlayerId()) || TextUtils.isEmpty(player.getToken())) {
            getSdkCallbacks().loginFailure("乐茯登录回调缺少 user_uid 或 token_uid");
            return;
        }
        try {
            JSONObject loginInfo = new JSONObject();
            loginInfo.put("user_uid", player.getPlayerId());
            loginInfo.put("token_uid", player.getToken());
            loginInfo.put("appid", gameId);
            loginInfo.put("username", player.getName());
            loginInfo.put("idcard", player.getIdcard());
            loginInfo.put("pi", player.getPi());
            getSdkCallbacks().loginSuccess(loginInfo.toString());
        } catch (JSONException e) {
            getSdkCallbacks().loginFailure("乐茯登录参数解析失败");
        }
    }

    /**
     * Builds a message in the form prefix, code=statusCode, msg=message.
     */
    private String accountError(String prefix, AccountEventResultInfo info) {
        return "乐茯" + prefix + "，code=" + info.getStatusCode() + "，msg=" + info.getMessage();
    }

    /**
     * Never returns null: empty text, text not starting with "{", and malformed JSON all yield an
     * empty object, so callers can call optString freely.
     */
    private JSONObject parseObject(String value) {
        if (TextUtils.isEmpty(value) || !value.trim().startsWith("{")) {
            return new JSONObject();
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Checks for an Activity before checking initialized, so a non-Activity context reports "需要
     * Activity" even before init. On success it records the Activity as current.
     */
    private Activity requireInitializedActivity(Context context, String action) {
        Activity activity = asActivity(context);
        if (activity == null) {
            failAction(action, "需要 Activity");
            return null;
        }
        if (!initialized) {
            failAction(action, "SDK 尚未初始化成功");
            return null;
        }
        currentActivity = activity;
        return activity;
    }

    private Activity asActivity(Context context) {
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * action must exactly match one of the five labels used by callers. Any other label sends no
     * callback.
     */
    private void failAction(String action, String reason) {
        String message = "乐茯 " + action + "失败：" + reason;
        if ("登录".equals(action)) {
            getSdkCallbacks().loginFailure(message);
        } else if ("支付".equals(action)) {
            getSdkCallbacks().payFailure(message);
        } else if ("角色上报".equals(action)) {
            getSdkCallbacks().uploadRoleFailure(message);
        } else if ("切换账号".equals(action)) {
            getSdkCallbacks().getLogoutAccountCallback().onCancel(message);
        } else if ("退出".equals(action)) {
            getSdkCallbacks().getExitGameCallback().onCancel(message);
        }
    }

    /**
     * Returns the first argument that is neither null nor empty, else "", so the result is never
     * null. For example, (null, "", "X") returns "X".
     */
    private String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    /**
     * Throws IOException if the asset is missing and JSONException if the content is not a JSON
     * object. Lines are joined without separators, which JSON parsing tolerates.
     */
    private JSONObject readConfig(Context context) throws IOException, JSONException {
        AssetManager assets = context.getAssets();
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = assets.open(CONFIG_FILE);
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        }
        return new JSONObject(builder.toString());
    }

    /**
     * The instance is created when Holder is first loaded, on the first getInstance call.
     */
    private static class Holder {
        private static final Lefu INSTANCE = new Lefu();
    }
}
