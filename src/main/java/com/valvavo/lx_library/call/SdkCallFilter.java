/*
 * Routes each channel SDK operation (init, login, logout, pay, role upload and exit) through a
 * CallFilter subclass paired with a FilterRule chosen by method name. Each public operation builds
 * a fresh filter, attaches the rule from getFilterRule and runs filtration, so the rule decides
 * whether the SDK is called. Rule classes come from a per-method map or else the default class.
 * Each rule is created once per method name and then reused, so one rule instance sees every call
 * of that method.
 */
package com.valvavo.lx_library.call;

import android.content.Context;

import com.valvavo.lx_library.call.rule.FilterRule;
import com.valvavo.lx_library.call.rule.TimeoutFilterRule;
import com.valvavo.lx_library.channel.BaseSdk;
import com.valvavo.lx_library.channel.listener.ChannelInitCallback;
import com.valvavo.lx_library.channel.listener.ChannelLoginCallback;
import com.valvavo.lx_library.channel.listener.ChannelPayCallback;
import com.valvavo.lx_library.channel.listener.ChannelUploadRoleCallback;
import com.valvavo.lx_library.channel.listener.ChooseCallback;
import com.valvavo.lx_library.log.Logger;
import com.valvavo.lx_library.model.pay.PayInfo;
import com.valvavo.lx_library.model.role.RoleInfo;
import com.valvavo.lx_library.utils.ClazzUtil;

import java.util.HashMap;
import java.util.Map;

public class SdkCallFilter {

    /**
     * Holds one shared rule instance per method name; nothing in this class removes entries.
     */
    private final Map<String, FilterRule> mFilterRulePool = new HashMap<>();

    /**
     * This class is used for any method name that has no entry in mMethodFilterRules.
     */
    private Class<? extends FilterRule> mDefaultFilterRuleClass = TimeoutFilterRule.class;

    /**
     * Keys must equal the strings the operations pass to getFilterRule, such as "pay".
     */
    private final Map<String, Class<? extends FilterRule>> mMethodFilterRules = new HashMap<>();

    public void exitGame(Context context, BaseSdk sdk, ChooseCallback callback) {

        CallFilterBuilder.newBuilder(new ExitCallFilter(context, sdk, callback))

                .setFilterRule(getFilterRule("exitGame"))

                .build()

                .filtration();
    }

    /**
     * The lookup order is the cached instance, then the per-method class, then the default class.
     * With only "pay" mapped, login gets a default-class instance and pay gets its own, and a
     * second pay call reuses the cached one. Because the cache wins, a rule class set after a
     * method's first call has no effect on that method.
     */
    private FilterRule getFilterRule(String method) {

        FilterRule filterRule = mFilterRulePool.get(method);

        if (filterRule == null) {

            try {

                Class<? extends FilterRule> filterRuleClass = mMethodFilterRules.get(method);
                
                if (filterRuleClass == null) {
                    
                    filterRuleClass = mDefaultFilterRuleClass;
                }

                // If instantiation throws, the error is logged and a TimeoutFilterRule is used
                // instead, so the call still proceeds.
                filterRule = (FilterRule) ClazzUtil.newInstance(filterRuleClass);
            } catch (Exception e) {

                Logger.e(e);

                filterRule = new TimeoutFilterRule();
            }

            // The fallback is cached too, so a failing class is not retried for that method.
            mFilterRulePool.put(method, filterRule);
        }

        return filterRule;
    }

    public void init(Context context, BaseSdk sdk, ChannelInitCallback callback) {

        CallFilterBuilder.newBuilder(new InitCallFilter(context, sdk, callback))

                .setFilterRule(getFilterRule("init"))

                .build()

                .filtration();
    }

    public void login(Context context, BaseSdk sdk, ChannelLoginCallback callback) {

        CallFilterBuilder.newBuilder(new LoginCallFilter(context, sdk, callback))

                .setFilterRule(getFilterRule("login"))

                .build()

                .filtration();
    }

    public void logoutAccount(Context context, BaseSdk sdk, ChooseCallback callback) {

        CallFilterBuilder.newBuilder(new LogoutAccountCallFilter(context, sdk, callback))

                .setFilterRule(getFilterRule("logoutAccount"))

                .build()

                .filtration();
    }

    public void pay(Context context, BaseSdk sdk, PayInfo payInfo, ChannelPayCallback callback) {

        CallFilterBuilder.newBuilder(new PayCallFilter(context, sdk, payInfo, callback))

                .setFilterRule(getFilterRule("pay"))

                .build()

                .filtration();
    }

    /**
     * Affects only methods whose rule has not yet been created.
     */
    public void setDefaultFilterRule(Class<? extends FilterRule> filterRuleClass) {
        
        mDefaultFilterRuleClass = filterRuleClass;
    }

    public void setFilterRule(String method, Class<? extends FilterRule> filterRuleClass) {
        
        mMethodFilterRules.put(method, filterRuleClass);
    }

    public void uploadRole(Context context, BaseSdk sdk, RoleInfo roleInfo, ChannelUploadRoleCallback callback) {

        CallFilterBuilder.newBuilder(new UploadRoleCallFilter(context, sdk, roleInfo, callback))

                .setFilterRule(getFilterRule("uploadRole"))

                .build()

                .filtration();
    }

    /**
     * Configures a single SdkCallFilter. build returns that same instance each time, so builder
     * calls made after build still change it.
     */
    public static class Builder {

        private final SdkCallFilter sdkCallFilter = new SdkCallFilter();
        
        public SdkCallFilter build() {

            return sdkCallFilter;
        }

        /**
         * 设置默认过滤规则
         *
         * @param filterRuleClass 过滤规则类对象
         * @return Builder
         */
        public Builder defaultFilterRule(Class<? extends FilterRule> filterRuleClass) {
            
            sdkCallFilter.setDefaultFilterRule(filterRuleClass);

            return this;
        }

        /**
         * 设置接口过滤规则
         *
         * @param method          接口方法
         * @param filterRuleClass 过滤规则类对象
         * @return Builder
         */
        public Builder filterRule(String method, Class<? extends FilterRule> filterRuleClass) {
            
            sdkCallFilter.setFilterRule(method, filterRuleClass);

            return this;
        }
    }
}
