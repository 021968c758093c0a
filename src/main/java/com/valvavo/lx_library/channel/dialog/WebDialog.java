/*
 * Base dialog that loads the bundle's "url" into a WebView and exposes itself to page scripts
 * under the name and_valvavo, with subclasses supplying only the window layout params. The
 * WebViewClient records each started page in currentPageUrl. The pay-result and data methods use
 * that value to answer only while the page's host matches the host of the starting URL. Links that
 * are not http or https are handed to other apps as intents.
 */
package com.valvavo.lx_library.channel.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvavo.lx_library.channel.OfficialSdk;
import com.valvavo.lx_library.channel.activity.LxActivity;
import com.valvavo.lx_library.config.AppConfig;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;
import com.valvavo.lx_library.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.Objects;

public abstract class WebDialog extends Dialog {
    private final Bundle bundle;
    /**
     * Volatile because the WebViewClient writes it on the UI thread, while JavascriptInterface
     * methods read it on the WebView's own background thread.
     */
    private volatile String currentPageUrl;

    public WebDialog(Context context, Bundle bundle) {
        super(context);
        this.bundle = bundle;
        final View view = View.inflate(context, ResIdUtil.getLayoutId(context, "valvavo_dialog_webview"), null);
        setContentView(view);
        setCancelable(false);
        final Window dialogWindow = getWindow();
        // requireNonNull throws if the dialog has no window; the subclass builds the params from
        // that window.
        Objects.requireNonNull(dialogWindow).setAttributes(getLayoutParams(dialogWindow));
        dialogWindow.setBackgroundDrawableResource(ResIdUtil.getDrawableId(context, "valvavo_shape_login_bg_white"));
        WebView webView = ResUtil.getView(this, "webview");
        // 设置 WebView 适配不同分辨率
        webView.getSettings().setUseWideViewPort(true);
        // 取消缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 滚动条隐藏
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        // 开启DOM storage API功能
        webView.getSettings().setDomStorageEnabled(true);
        // 启用 JS 脚本执行
        webView.getSettings().setJavaScriptEnabled(true);
        // webView的支持缩放的设置
        webView.getSettings().setSupportZoom(true);
        // 调试模式下开启 WebView 调试
        WebView.setWebContentsDebuggingEnabled(AppConfig.isDebug());
        // 启用数据库
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 注入JS API调用sdk接口，名称为 and_valvavo
        webView.addJavascriptInterface(this, "and_valvavo");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("webView url:" + url);
                //根据返回值确定WebView是否需要加载该url链接（true不加载，false加载）
                // 判断url 是否是自定义的跳转链接
                if (URLUtil.isNetworkUrl(url)) {// url 是http格式的可以加载
                    return false;
                }
                // 不是http格式的可以跳转
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    context.startActivity(intent);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(context, "未安装指定应用");
                    Logger.e("未安装指定应用");
                }
                return true;
            }
        });
        // A bundle without "url" loads an empty string.
        webView.loadUrl(bundle.getString("url", ""));

    }

    abstract WindowManager.LayoutParams getLayoutParams(Window dialogWindow);

    /**
     * Hosts are compared ignoring case. The result is false when the start URL has no host or when
     * no page has started yet.
     */
    private boolean isOnStartHost() {
        String startHost = Uri.parse(bundle.getString("url", "")).getHost();
        String page = currentPageUrl;
        String pageHost = page == null ? null : Uri.parse(page).getHost();
        return startHost != null && startHost.equalsIgnoreCase(pageHost);
    }

    @JavascriptInterface
    public void GetPayResult(int resultCode, String resultMsg) {
        if (!isOnStartHost()) {
            return;
        }
        if (resultCode == -1) {
            OfficialSdk.getInstance().getSdkCallbacks().payCancel();
        } else if (resultCode == 0) {
            OfficialSdk.getInstance().getSdkCallbacks().payFailure("支付失败");
        } else {
            OfficialSdk.getInstance().getSdkCallbacks().paySuccess(resultMsg);
        }
        dismiss();
    }

    @JavascriptInterface
    public void OpenWebviewToBrowser(String url) {
        Logger.e("OpenWebviewToBrowser", url);
        // 链接跳转的逻辑
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(getContext(), "未安装指定应用");
            Logger.e("未安装指定应用");
        } catch (Exception e) {
            Logger.e("OpenWebviewToBrowser", e.getMessage());
        }
    }

    @JavascriptInterface
    public void closeActivity() {
        if (!LxActivity.instance.isFinishing())
            LxActivity.instance.closeActivity();
    }

    @JavascriptInterface
    public String getData(String data_key) {
        String data = "";
        if (!isOnStartHost()) {
            return data;
        }
        switch (data_key) {
            case "change_sdk":
                break;
            case "app_id":
                data = AppConfig.getAppId();
                break;
            case "app_key":
                data = AppConfig.getAppKey();
                break;

            case "uid":
                data = String.valueOf(AppConfig.getUid());
                break;
            case "token":
                data = AppConfig.getToken();
                break;
            case "pay_order_number":
                data = bundle.getString("pay_order_number");
                break;
            default:
                break;
        }
        return data;
    }
}
