/*
 * Shows a two-tab account dialog, one tab for signing in and one for quick registration, and sends
 * the chosen form to the official login or register request. The constructor inflates the layout,
 * sizes the window, looks up every view and then calls initViewEvent, which wires all listeners
 * that use those views. select_flag records the open tab and decides which form the login button
 * submits, and agreement_selected must be true before either form is sent. A saved-account
 * dropdown, built from AccountManager's list, fills the login fields and lets entries be removed.
 * After either request succeeds, the account is stored, its login time is updated and the SDK
 * login callback is fired.
 */
package com.valvavo.lx_library.channel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.text.InputType;
import android.text.Selection;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvavo.lx_library.account.AccountManager;
import com.valvavo.lx_library.channel.OfficialSdk;
import com.valvavo.lx_library.channel.view.PopWindowClearCallback;
import com.valvavo.lx_library.channel.view.SpinerPopWindow;
import com.valvavo.lx_library.http.CommonApiRequest;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.Response.HttpRequestListenerHelper;
import com.valvavo.lx_library.model.Response.RequestResult;
import com.valvavo.lx_library.model.account.Account;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;
import com.valvavo.lx_library.utils.ToastUtils;

import java.util.List;

public class LoginDialog extends Dialog {

    private Context context;
    //  用户登录界面布局
    private LinearLayout userLoginLayout;
    // 用户登录 -- 横条
    private View userLoginImg;
    // 用户登录 -- 文字内容
    private TextView userLoginText;

    //  快速注册界面布局
    private LinearLayout registerLayout;
    // 快速注册 - 文字内容
    private TextView registerText;
    // 快速注册 -- 横条
    private View registerImg;

    //  用户登录
    private LinearLayout userLogin;
    // 用户登录 账号
    private EditText userLoginNum;
    // 用户登录 密码
    private EditText userloginPwd;
    // 用户登录 密码隐藏、明文显示
    private ImageView userloginEye;
    // 用户登录 下拉框
    private ImageView userSelectImg;
    //注册
    private LinearLayout register;
    // 注册账号
    private EditText registerNum;
    // 注册密码
    private EditText registerPwd;
    // 注册密码 隐藏、明文显示
    private ImageView register_eye;

    // 登录按钮
    private TextView mLoginBtn;
    // 忘记密码
    private TextView forgetPwd;

    // 服务协议 多选框按钮
    private ImageView selectPrivacy;
    // 服务协议 文字内容
    private TextView tvSelectPrivacy;

    // 服务协议 --跳转
    private TextView user_web;

    /**
     * Agreement checkbox state, flipped by both the box and its label; the login button refuses
     * every submit while it is false.
     */
    private Boolean agreement_selected = false;

    /**
     * Whether the login password is shown in plain text; each eye tap flips it together with the
     * input type and the icon.
     */
    private boolean userPwdVisible = false;
    private boolean registerPwdVisible = false;

    /**
     * True while the saved-account dropdown counts as open; it is set when the popup is shown and
     * cleared by a second arrow tap or by dismissListener, and the arrow icon follows it.
     */
    private boolean userSelectFlag = false;

    // 记录当前打开状态
    private int select_flag = 1;
    /**
     * Cancelling is turned off, so a back press does not close the dialog; the window gets no
     * dimming and a transparent background so the layout's own shape shows.
     */
    public LoginDialog(Context context) {
        super(context);
        this.context = context;
        //将布局设置给Dialog
        final View view = View.inflate(context, ResIdUtil.getLayoutId(context, "valvavo_dialog_login"), null);
        setContentView(view);
        setCancelable(false);
        final Window dialogWindow = getWindow();
        // getWindow can return null for a dialog without a window, so the constructor stops here
        // instead of failing later on lp.
        if (dialogWindow == null) {
            throw new AssertionError();
        }
        final WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        final Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        lp.dimAmount = 0f;
        d.getSize(size);
        // Width is a share of the display width, 90% in portrait and 50% in landscape: a 1080 px
        // wide portrait screen gives 972 px, and a 2340 px landscape screen gives 1170 px.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            lp.width = (int) (size.x * 0.9);
            Logger.e("NewLoginDialog", "竖屏");
        }else {
            lp.width = (int) (size.x * 0.5);
            Logger.e("NewLoginDialog", "横屏");
        }
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        //  用户登录界面布局
        userLoginLayout = ResUtil.getView(this, "user_login_layout");
        // 用户登录 -- 横条
        userLoginImg = ResUtil.getView(this, "user_login_img");
        // 用户登录 -- 文字内容
        userLoginText = ResUtil.getView(this, "user_login_text");

        //  快速注册界面布局
        registerLayout = ResUtil.getView(this, "quick_register_layout");
        // 快速注册 - 文字内容
        registerText = ResUtil.getView(this, "quick_register_text");
        // 快速注册 -- 横条
        registerImg  =  ResUtil.getView(this, "quick_register_img");

        //  用户登录
        userLogin = ResUtil.getView(this, "user_login");
        // 用户登录 账号
        userLoginNum = ResUtil.getView(this, "user_login_num");
        // 用户登录 密码
        userloginPwd = ResUtil.getView(this, "user_login_pwd");
        // 用户登录 密码隐藏、明文显示
        userloginEye = ResUtil.getView(this, "user_login_eye");

        //注册
        register = ResUtil.getView(this, "quick_register");
        // 注册账号
        registerNum = ResUtil.getView(this, "register_num");
        // 注册密码
        registerPwd = ResUtil.getView(this, "register_pwd");

        //用户登录 下拉框 显示账号
        userSelectImg = ResUtil.getView(this, "user_select_img");
        // 注册密码 隐藏、明文显示
        register_eye = ResUtil.getView(this, "register_eye");

        // 登录按钮
        mLoginBtn = ResUtil.getView(this, "enter");
        // 忘记密码
        forgetPwd = ResUtil.getView(this, "forget_pwd");

        // 服务协议 多选框按钮
        selectPrivacy = ResUtil.getView(this, "selector_check_order");
        // 服务协议 文字内容
        tvSelectPrivacy = ResUtil.getView(this, "tv_check_order");

        // 服务协议 --跳转
        user_web = ResUtil.getView(this, "order_web");

        // The listeners reference the fields assigned above, so this call must stay after the
        // lookups.
        initViewEvent();
    }

    /**
     * 初始化事件
     */
    private void initViewEvent() {
        // When at least one account is saved, the login form starts filled with the last login
        // account's name and password.
        if (AccountManager.getInstance().getAccounts().size()>0){
            userLoginNum.setText(AccountManager.getInstance().getLastLoginAccount().getUserName());
            userloginPwd.setText(AccountManager.getInstance().getLastLoginAccount().getPassword());
        }
        // Login tab: sets tab 1, shows the forgot-password link, gives its label the dark color
        // and the 15 size dimension, and hides the register form and underline; the register tab
        // listener below is its mirror image.
        userLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_flag = 1;
                forgetPwd.setVisibility(View.VISIBLE);
                userLoginText.setTextColor(Color.parseColor("#1D2129"));
                // setTextSize is given pixels because getDimension already converts the dimension
                // resource to pixels.
                userLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResIdUtil.getDimenId(context, "valvavo_sp_15")));
                userLoginImg.setVisibility(View.VISIBLE);
                userLogin.setVisibility(View.VISIBLE);

                registerText.setTextColor(Color.parseColor("#A5ADB7"));
                registerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResIdUtil.getDimenId(context, "valvavo_sp_13")));
                registerImg.setVisibility(View.GONE);
                register.setVisibility(View.GONE);
            }
        });

        registerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 2 hides the forgot-password link, because that link only applies to signing
                // in.
                select_flag = 2;
                forgetPwd.setVisibility(View.GONE);
                userLoginText.setTextColor(Color.parseColor("#A5ADB7"));
                userLoginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResIdUtil.getDimenId(context, "valvavo_sp_13")));
                userLoginImg.setVisibility(View.GONE);
                userLogin.setVisibility(View.GONE);

                registerText.setTextColor(Color.parseColor("#1D2129"));
                registerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(ResIdUtil.getDimenId(context, "valvavo_sp_15")));
                registerImg.setVisibility(View.VISIBLE);
                register.setVisibility(View.VISIBLE);
            }
        });

        // One toggle is shared by the checkbox image and its text, so tapping either flips
        // agreement_selected and swaps the icon.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreement_selected){
                    agreement_selected = false;
                    selectPrivacy.setImageResource(ResUtil.getMipmap(context, "valvavo_un_selector_img"));
                }else{
                    agreement_selected = true;
                    selectPrivacy.setImageResource(ResUtil.getMipmap(context, "valvavo_selector_img"));
                }
            }
        };

        tvSelectPrivacy.setOnClickListener(listener);
        selectPrivacy.setOnClickListener(listener);
        userSelectImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads the saved accounts on each tap, so entries added or removed since the
                // last open are shown.
                userList = AccountManager.getInstance().getAccounts();
                Logger.e("user_select_img:"+userList.toString());
                // Puts the cursor at the end of the account field.
                Selection.setSelection(userLoginNum.getText(), userLoginNum.length());
                if (!userSelectFlag) {
                    // With no saved account there is no list to open, so the arrow stays down.
                    if (userList!= null && userList.size() > 0) {
                        userSelectFlag = true;
                        userSelectImg.setImageResource(ResUtil.getMipmap(context, "valvavo_login_img_up"));
                        // A new popup is built on each open from the current list, matched to the
                        // account field's width and shown 10 px below it; its dismiss listener
                        // resets the arrow.
                        mSpinerPopWindow = new SpinerPopWindow(context, userList, itemClickListener,itemClearListener);
                        mSpinerPopWindow.setBackgroundDrawable(ResUtil.getDrawable(context, "valvavo_shape_user_login_pop_bg"));
                        mSpinerPopWindow.setOnDismissListener(dismissListener);
                        mSpinerPopWindow.setWidth(userLoginNum.getWidth());
                        mSpinerPopWindow.showAsDropDown(userLoginNum, 0, 10);
                    }
                } else {
                    // A second tap only flips the flag and the icon back.
                    userSelectFlag = false;
                    userSelectImg.setImageResource(ResUtil.getMipmap(context, "valvavo_login_img_down"));

                }
            }
        });


        //密码隐藏、明文显示
        userloginEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible-password input type shows the characters, and switching back to the
                // password variation masks them again.
                if (!userPwdVisible){
                    //明文
                    userloginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    userloginEye.setImageResource(ResUtil.getMipmap(context, "valvavo_user_login_pwd_open"));
                    userPwdVisible = true;
                }else {
                    userloginPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    userloginEye.setImageResource(ResUtil.getMipmap(context, "valvavo_user_login_pwd_close"));
                    userPwdVisible = false;
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                Selection.setSelection(userloginPwd.getText(), userloginPwd.length());
            }
        });
        register_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!registerPwdVisible){
                    //明文
                    registerPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    register_eye.setImageResource(ResUtil.getMipmap(context, "valvavo_user_login_pwd_open"));
                    registerPwdVisible = true;
                }else {
                    registerPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    register_eye.setImageResource(ResUtil.getMipmap(context, "valvavo_user_login_pwd_close"));
                    registerPwdVisible = false;
                }
                Selection.setSelection(registerPwd.getText(), registerPwd.length());
            }
        });
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement check comes first, so with the box unchecked neither form is
                // validated or sent.
                if (!agreement_selected){
                    ToastUtils.showToast(context, "请同意用户协议");
                    return;
                }

                switch (select_flag){
                    case 1:
                        // Spaces are removed anywhere in the text, not just at the ends, so " ab
                        // c" is sent as "abc" and a field of only spaces counts as empty; the same
                        // stripping applies to every value sent and saved below.
                        if (userLoginNum.getText().toString().replace(" ","").isEmpty()||userloginPwd.getText().toString().replace(" ","").isEmpty()){
                            ToastUtils.showToast(context, "请输入账号密码登录！");
                            return;
                        }
                        // Errors and failures only show their message, and the dialog stays open
                        // for another try.
                        CommonApiRequest.getDefault().OfficialLogin(context, userLoginNum.getText().toString().replace(" ",""), userloginPwd.getText().toString().replace(" ",""), new HttpRequestListenerHelper() {
                            @Override
                            public void onError(String message) {
                                ToastUtils.showToast(context, message);
                            }

                            @Override
                            public void onFailure(String error_msg) {
                                ToastUtils.showToast(context, error_msg);
                            }

                            @Override
                            public <T> void onSuccess(RequestResult<T> requestResultMsg) {
                                Account account = new Account();
                                account.setUserName(userLoginNum.getText().toString().replace(" ",""));
                                account.setPassword(userloginPwd.getText().toString().replace(" ",""));
                                AccountManager.getInstance().addAccount(context,account);
                                AccountManager.getInstance().updateLoginTime(context, account.getUserName());
                                OfficialSdk.getInstance().getSdkCallbacks().loginSuccess(requestResultMsg);
                            }
                        });
                        break;
                    case 2:
                       String accountName = registerNum.getText().toString().replace(" ","");
                        // The first character left after removing spaces must be a letter by
                        // Character.isAlphabetic: "a123" passes, while "1abc" and an empty field
                        // get the same message. The empty check must come first so that charAt(0)
                        // is never called on "".
                        if(accountName.isEmpty() || !Character.isAlphabetic(accountName.charAt(0))){
                            ToastUtils.showToast(context, "账号首位必须为字母");
                            return;
                        }
                        // The registration password is only checked for being empty.
                        if (registerPwd.getText().toString().replace(" ","").isEmpty()){
                            ToastUtils.showToast(context, "密码不能为空");
                            return;
                        }
                        CommonApiRequest.getDefault().OfficialRegister(context, registerNum.getText().toString().replace(" ",""), registerPwd.getText().toString().replace(" ",""), new HttpRequestListenerHelper() {
                            @Override
                            public void onError(String message) {
                                ToastUtils.showToast(context, message);
                            }

                            @Override
                            public void onFailure(String error_msg) {
                                ToastUtils.showToast(context, error_msg);
                            }

                            @Override
                            public <T> void onSuccess(RequestResult<T> requestResultMsg) {
                                Account account = new Account();
                                account.setUserName(registerNum.getText().toString().replace(" ",""));
                                account.setPassword(registerPwd.getText().toString().replace(" ",""));
                                AccountManager.getInstance().addAccount(context,account);
                                AccountManager.getInstance().updateLoginTime(context, account.getUserName());
                                OfficialSdk.getInstance().getSdkCallbacks().loginSuccess(requestResultMsg);
                            }
                        });
                        break;
                }
            }
        });
    }
    /**
     * 设置忘记密码的点击监听
     * @param listener 点击监听
     */
    public Dialog setOnclickListener(View.OnClickListener listener) {
        forgetPwd.setOnClickListener(listener);
        return this;
    }

    /**
     * Popup for the current dropdown, replaced on every open and closed by the item and clear
     * callbacks.
     */
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * The list last fetched from AccountManager by the arrow tap; positions reported by the popup
     * index into it.
     */
    private List<Account> userList;

    /**
     * Picking an entry closes the popup, then copies that account's name into the login form with
     * the cursor at its end, and copies its password.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            mSpinerPopWindow.dismiss();
            if (userList != null && userList.size() > 0) {
                userLoginNum.setText(userList.get(position).getUserName());
                userLoginNum.setSelection(userList.get(position).getUserName().length());
                userloginPwd.setText(userList.get(position).getPassword());
            }
        }
    };

    /**
     * 下拉框关闭时恢复箭头图标
     */
    private final PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            userSelectFlag = false;
            userSelectImg.setImageResource(ResUtil.getMipmap(context, "valvavo_login_img_down"));
        }
    };

    /**
     * Deleting an entry removes it from AccountManager by position. If the login field showed that
     * account, the form moves to the new first entry, or is cleared when no account is left.
     */
    private final PopWindowClearCallback itemClearListener = new PopWindowClearCallback() {
        @Override
        public void result(int position) {
            // The name is read before removal, because afterwards the position points at another
            // entry or past the end.
            String userName = userList.get(position).getUserName();
            // userList is AccountManager's own list, so this is the one removal.
            AccountManager.getInstance().removeAccount(context,position);
            // The field text is trimmed before comparing, so a name with surrounding spaces still
            // matches.
            if (userLoginNum.getText().toString().trim().equals(userName)) {
                // Because userList is the same list, this size already reflects the removal:
                // deleting the only account leaves 0 and clears both fields.
                if (userList.size() > 0) {
                    userLoginNum.setText(userList.get(0).getUserName());
                    userLoginNum.setSelection(userList.get(0).getUserName().length());
                    userloginPwd.setText(userList.get(0).getPassword());

                } else {
                    userLoginNum.setText("");
                    userloginPwd.setText("");
                }
            }

            // Dismissing the popup fires dismissListener, which resets the arrow icon and the
            // flag.
            mSpinerPopWindow.dismiss();
        }
    };



}
