/*
 * Checks the layer below the UI: the filter rules that gate each call, the Callbacks router from
 * result codes to listeners, the request signature, the Logger's level filter and formatting, and
 * AccountManager's persistence. The filter test changes AppConfig's init and login state as it
 * goes, so the order of its steps matters. The login rule is checked with init off and then on,
 * and the pay and role rules only pass once a player with game uid 500 is configured.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.valvavo.lx_library.account.AccountManager;
import com.valvavo.lx_library.account.AccountPreferenceStorage;
import com.valvavo.lx_library.call.rule.FilterRule;
import com.valvavo.lx_library.call.rule.InitFilterRule;
import com.valvavo.lx_library.call.rule.LoginFilterRule;
import com.valvavo.lx_library.call.rule.PayFilterRule;
import com.valvavo.lx_library.call.rule.TimeoutFilterRule;
import com.valvavo.lx_library.call.rule.UploadRoleFilterRule;
import com.valvavo.lx_library.channel.Callbacks;
import com.valvavo.lx_library.channel.listener.CertificationCallback;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.AndroidLogAdapter;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.log.PrettyFormatStrategy;
import com.valvavo.lx_library.model.InitParams;
import com.valvavo.lx_library.model.Response.CommonLoginInfo;
import com.valvavo.lx_library.model.Response.LoginInfo;
import com.valvavo.lx_library.model.account.Account;
import com.valvavo.lx_library.utils.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(GameRunner.class)
public class RulesTest {

    @Test
    public void filterRulesCheckBusyTimeoutInitLoginPlayerAndOrder() throws Exception {
        // TimeoutFilterRule passes while idle. onBefore marks a call in progress, and the rule
        // then refuses with the busy message until onAfter runs or more than ten seconds have
        // passed since onBefore.
        FilterRule busy = new TimeoutFilterRule();
        assertTrue(busy.filter());
        busy.onBefore();
        assertFalse(busy.filter());
        assertEquals("正在处理中，请稍后重试", busy.getMsg());
        // mCallTime is set by reflection to 10001 ms ago, which ages the pending call without
        // sleeping; that one millisecond past ten seconds is enough for filter to pass again.
        Field callTime = TimeoutFilterRule.class.getDeclaredField("mCallTime");
        callTime.setAccessible(true);
        callTime.set(busy, System.currentTimeMillis() - 10001);
        assertTrue(busy.filter());
        // onBefore followed by onAfter is the normal path: the finished call frees the rule at
        // once.
        busy.onBefore();
        busy.onAfter();
        assertTrue(busy.filter());

        assertTrue(new InitFilterRule().filter());
        // initSuccess(false) makes the login rule refuse with the not-initialized message. The
        // same instance passes after initSuccess(true), so the rule reads AppConfig on each filter
        // call.
        AppConfig.initSuccess(false);
        LoginFilterRule login = new LoginFilterRule();
        assertFalse(login.filter());
        assertEquals("SDK未初始化，请先执行初始化SDK", login.getMsg());
        AppConfig.initSuccess(true);
        assertTrue(login.filter());

        PayFilterRule pay = new PayFilterRule();
        // With no login configured, the pay rule refuses first with the not-logged-in message,
        // before the uid or the order is looked at.
        assertFalse(pay.filter(Game.payInfo(0, "cp", "6")));
        assertEquals("SDK未登录，请先登录", pay.getMsg());
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUid(5);
        // loginConfig sets account uid 5, while loginPlayConfig sets game uid 500. Pay info
        // carries the game uid, so 501 fails the user check and 500 passes it.
        AppConfig.loginConfig(loginInfo);
        CommonLoginInfo player = new CommonLoginInfo();
        player.setGameUid(500);
        AppConfig.loginPlayConfig(player);
        assertFalse(pay.filter(Game.payInfo(501, "cp", "6")));
        assertEquals("用户信息有误", pay.getMsg());
        // A null cp order and an empty amount both fail, and the empty amount gives the
        // order-parameter message; only cp "cp" with amount "6" passes.
        assertFalse(new PayFilterRule().filter(Game.payInfo(500, null, "6")));
        PayFilterRule order = new PayFilterRule();
        assertFalse(order.filter(Game.payInfo(500, "cp", "")));
        assertEquals("订单参数有误", order.getMsg());
        assertTrue(new PayFilterRule().filter(Game.payInfo(500, "cp", "6")));
        // The role rule checks the role's uid against the same game uid 500.
        UploadRoleFilterRule role = new UploadRoleFilterRule();
        assertFalse(role.filter(Game.roleInfo(501)));
        assertEquals("用户信息有误", role.getMsg());
        assertTrue(role.filter(Game.roleInfo(500)));
    }

    @Test
    public void callbacksRouteEachResultCode() {
        List<String> heard = new ArrayList<>();
        Callbacks callbacks = new Callbacks();
        callbacks.setInitCallback(new ChannelInitCallback() {
            public void onSuccess() { heard.add("init ok"); }
            public void onFailure(String error) { heard.add("init " + error); }
        });
        callbacks.setLoginCallback(new ChannelLoginCallback() {
            public void onSuccess(Object result) { heard.add("login " + result); }
            public void onCancel() { heard.add("login cancel"); }
            public void onFailure(String error) { heard.add("login " + error); }
        });
        callbacks.setPayCallback(new ChannelPayCallback() {
            public void onSuccess(Object result) { heard.add("pay " + result); }
            public void onCancel() { heard.add("pay cancel"); }
            public void onFailure(String error) { heard.add("pay " + error); }
        });
        callbacks.setExitGameCallback(choose("exit", heard));
        callbacks.setLogoutAccountCallback(choose("logout", heard));
        callbacks.setUploadRoleCallback(new ChannelUploadRoleCallback() {
            public void onSuccess() { heard.add("role ok"); }
            public void onFailure(String error) { heard.add("role " + error); }
        });
        callbacks.setCertificationCallback(new CertificationCallback() {
            public void onSuccess() { heard.add("cert ok"); }
            public void onCanceled() { heard.add("cert cancel"); }
            public void onFailed(String error) { heard.add("cert " + error); }
        });
        // The codes run in tens per listener: init 0–1, login 10–12, pay 20–22, exit 30–31, role
        // upload 40–41, logout 50–51 and certification 60–62. Code 99 matches none and adds
        // nothing.
        int[] codes = {0, 1, 10, 11, 12, 20, 21, 22, 30, 31, 40, 41, 50, 51, 60, 61, 62, 99};
        for (int code : codes) {
            callbacks.result(code, "m" + code);
        }
        // As an example, code 10 reaches login onSuccess with "m10" as its result, 11 reaches
        // onFailure and 12 reaches onCancel. Success and cancel listeners without a parameter drop
        // the message, while the choose listeners get it for both outcomes.
        assertEquals(List.of("init ok", "init m1", "login m10", "login m11", "login cancel", "pay m20", "pay m21",
                "pay cancel", "exit ok m30", "exit cancel m31", "role ok", "role m41", "logout ok m50",
                "logout cancel m51", "cert ok", "cert m61", "cert cancel"), heard);
    }

    @Test
    public void signUtilSignsTheSortedParametersWithTheKey() throws Exception {
        // sdkInitParams is given a null context here, and that is enough for SignUtil to read the
        // app id and key.
        AppConfig.sdkInitParams(null, params("sign-app", "sign-key"));
        Map<String, String> query = new HashMap<>();
        query.put("password", "p w");
        query.put("account", "amy");
        // sign adds appid, timestamp and sign to the map. The expected text sorts the four
        // non-sign keys by name, joins them as key=value with &, and keeps the raw space in "p w".
        // It then applies MD5 twice, appending the key before each hash: md5(md5(text +
        // "sign-key") + "sign-key").
        SignUtil.sign(query);
        String text = "account=amy&appid=sign-app&password=p w&timestamp=" + query.get("timestamp");
        assertEquals(md5(md5(text + "sign-key") + "sign-key"), query.get("sign"));
    }

    @Test
    public void loggerFiltersByLevelAndFormatsOnlyWithArguments() {
        // This adapter keeps INFO and above and logs one caller frame plus the thread line. Each
        // kept message arrives under tag LX_SDK as a "Thread: " line, a caller line and the text.
        Logger.addAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .methodCount(1).showThreadInfo(true).level(Log.INFO).build()));
        ShadowLog.clear();
        Logger.d("dropped %s", "x");
        Logger.i("kept %s", "x");
        // "100%" has no arguments and is logged as it is. String.format would throw on a lone
        // trailing %, so this passing shows that formatting is skipped when there are no
        // arguments.
        Logger.w("100%");
        List<String> pretty = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LX_SDK")) {
            if (item.msg.startsWith("Thread: ")) {
                // Cuts off the thread line, so the rest starts with the calling method and ends
                // with the message.
                pretty.add(item.msg.substring(item.msg.indexOf('\n') + 1));
            }
        }
        assertEquals(2, pretty.size());
        // With methodCount 1, the single frame shown is this test method, so the logger skips its
        // own frames.
        assertTrue(pretty.get(0).startsWith(RulesTest.class.getName() + ".loggerFiltersByLevelAndFormatsOnlyWithArguments"));
        assertTrue(pretty.get(0).endsWith("\nkept x"));
        assertTrue(pretty.get(1).endsWith("\n100%"));
    }

    @Test
    public void accountManagerKeepsAccountsInPreferences() {
        Context context = RuntimeEnvironment.getApplication();
        AccountManager accounts = AccountManager.getInstance();
        accounts.init(context);
        accounts.addAccount(context, account("amy", "1"));
        accounts.addAccount(context, account("bea", "2"));
        // amy is added twice and only her second password, "3", is stored, so adding replaces an
        // existing entry by user name.
        accounts.addAccount(context, account("amy", "3"));
        // cy has an empty password and does not end up in storage: once bea is removed, only amy
        // remains.
        accounts.addAccount(context, account("cy", ""));
        accounts.updateLoginTime(context, "amy");
        assertEquals("amy", accounts.getLastLoginAccount().getUserName());
        accounts.removeAccount(context, "bea");

        // A new AccountPreferenceStorage reads the preferences directly, so this checks what was
        // written rather than the manager's memory; calling init again then reloads the manager
        // from the same data.
        List<Account> stored = new AccountPreferenceStorage().readAccounts(context);
        assertEquals(1, stored.size());
        assertEquals("amy", stored.get(0).getUserName());
        assertEquals("3", stored.get(0).getPassword());
        assertTrue(stored.get(0).getLastLoginTime() > 0);
        accounts.init(context);
        assertTrue(accounts.contain("amy") && !accounts.contain("bea"));
    }

    private static ChooseCallback choose(String name, List<String> heard) {
        return new ChooseCallback() {
            public void onSuccess(String result) { heard.add(name + " ok " + result); }
            public void onCancel(String result) { heard.add(name + " cancel " + result); }
        };
    }

    private static InitParams params(String appId, String appKey) {
        InitParams params = new InitParams();
        params.appId = appId;
        params.appKey = appKey;
        return params;
    }

    private static Account account(String name, String password) {
        Account account = new Account();
        account.setUserName(name);
        account.setPassword(password);
        return account;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x gives lowercase hex padded to 32 characters, so a digest with leading zero bytes
        // keeps its full length.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
