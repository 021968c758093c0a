/*
 * Checks the library's small utilities against the example game's resources. It covers StringUtil
 * masking and Unicode escaping, CommonProgressDialog's message colour and text, and PreferenceUtil
 * writes of each value type. It also covers name-based resource lookup through ResUtil and
 * ResIdUtil, and ToastUtils.
 */
package com.valvavo.lx_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.valvavo.lx_library.utils.AppUtils;
import com.valvavo.lx_library.utils.PreferenceUtil;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;
import com.valvavo.lx_library.utils.StringUtil;
import com.valvavo.lx_library.utils.ToastUtils;
import com.valvavo.lx_library.widget.CommonProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RunWith(GameRunner.class)
public class HelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringUtilConcealsAndConvertsUnicodeBothWays() {
        // An eleven-digit number keeps its first two and last four digits with five stars between
        // them; null gives an empty string.
        assertEquals("13*****5678", StringUtil.concealText("13812345678"));
        assertEquals("", StringUtil.concealText(null));
        // Each character becomes a backslash-u escape of four lower-case hex digits, ASCII
        // included: 乐 gives 4e50 and A gives 0041.
        assertEquals("\\u4e50\\u0041", StringUtil.stringToUnicode("乐A"));
        assertEquals("乐A", StringUtil.smartUnicodeToString(StringUtil.stringToUnicode("乐A")));
        // A backslash-u without four hex digits after it is no escape.
        assertEquals("C:\\\\users \\u4e", StringUtil.smartUnicodeToString("C:\\\\users \\u4e"));
        assertEquals("乐A", StringUtil.unicodeToString("\\u4e50\\u0041"));
        // Only the escapes are converted; the JSON quotes and braces around them stay as they are.
        assertEquals("{\"message\":\"账号\"}", StringUtil.smartUnicodeToString("{\"message\":\"\\u8d26\\u53f7\"}"));
    }

    @Test
    public void progressDialogShowsItsMessageInItsColour() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonProgressDialog dialog = new CommonProgressDialog.Builder(activity)
                .setMessage("加载中").setMessageTextColor(Color.BLACK).show();
        TextView message = ResUtil.getView(dialog, "valvavo_common_progress_dialog_msg_tv");
        assertEquals(Color.BLACK, message.getCurrentTextColor());
        // A setMessage call after show updates the same TextView that was shown.
        dialog.setMessage("支付中");
        assertEquals("支付中", message.getText().toString());
    }

    @Test
    public void preferenceUtilWritesEachKindOfValue() {
        SharedPreferences.Editor editor = PreferenceUtil.getEditor(context, "helpers");
        PreferenceUtil.write(editor, "count", 3);
        Map<String, Object> data = new HashMap<>();
        data.put("name", "amy");
        data.put("on", true);
        data.put("time", 9L);
        data.put("ratio", 0.5f);
        data.put("tags", Set.of("a"));
        // A double is not one of the types SharedPreferences stores, and writeData leaves it out,
        // as the contains check below shows.
        data.put("skipped", 1.5d);
        PreferenceUtil.writeData(editor, data);
        SharedPreferences preferences = PreferenceUtil.getSharedPreferences(context, "helpers");
        assertEquals(3, preferences.getInt("count", 0));
        assertEquals("amy", preferences.getString("name", null));
        assertEquals(true, preferences.getBoolean("on", false));
        assertEquals(9L, preferences.getLong("time", 0));
        assertEquals(0.5f, preferences.getFloat("ratio", 0), 0);
        assertEquals(Set.of("a"), preferences.getStringSet("tags", null));
        assertFalse(preferences.contains("skipped"));
    }

    @Test
    public void resourcesAreFoundByName() {
        assertEquals("支付成功", ResUtil.getString(context, "valvavo_msg_pay_success"));
        // dp_45 must come out as 45 times the display density, rounded.
        assertEquals(Math.round(45 * context.getResources().getDisplayMetrics().density), ResUtil.getDimensionPixelSize(context, "dp_45"));
        assertEquals(0, ResUtil.getColor(context, "valvavo_transparent"));
        assertNotNull(ResUtil.getDrawable(context, "valvavo_float"));
        assertFalse(ResUtil.getMipmap(context, "valvavo_selector_img") == 0);
        assertFalse(ResIdUtil.getLayoutId(context, "valvavo_dialog_login") == 0);
        // An unknown name gives 0, the value that the lookups of existing layouts and mipmaps are
        // asserted not to return.
        assertEquals(0, ResIdUtil.getViewId(context, "no_such_view"));
        // A null context gives a null drawable rather than an exception.
        assertNull(ResUtil.getDrawable(null, "valvavo_float"));
        assertNotNull(AppUtils.getAppIcon(context));
    }

    @Test
    public void toastUtilsShowsOnTheMainThread() {
        ToastUtils.showToast(context, "你好");
        // The toast is shown through the main looper, which must be idled before its text can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
    }
}
