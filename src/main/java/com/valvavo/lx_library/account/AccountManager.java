/*
 * Keeps an in-memory list of saved accounts and writes every change back to an AccountStorage,
 * which is preference-backed by default. getInstance returns one shared manager, built lazily
 * through Holder. init must run before reads so the list matches storage; otherwise the list
 * starts empty. Adding, removing and updating the login time each change the list and then save
 * the whole list, while lookups scan it by exact user name.
 */
package com.valvavo.lx_library.account;

import android.content.Context;
import android.text.TextUtils;

import com.valvavo.lx_library.model.account.Account;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {

    /**
     * The newest user names sit first. Matching calls equals on each entry's user name, so every
     * entry needs a non-null user name.
     */
    private List<Account> mAccounts = new ArrayList<>();

    private AccountStorage mAccountStorage;

    private AccountManager() {
    }

    public static AccountManager getInstance() {

        return Holder.INSTANCE;
    }

    /**
     * 添加帐号
     *  @param account Account
     * @param context
     */
    public void addAccount(Context context, Account account) {

        // An account with no password is dropped, and nothing is saved.
        if (account == null || TextUtils.isEmpty(account.getPassword())) {

            return;
        }

        if (mAccounts.size() < 1) {

            mAccounts = new ArrayList<>();

            mAccounts.add(account);
        } else {

            //查找有没有同名的帐号
            int index = indexOfUserName( account.getUserName());

            //存在，覆盖原来的帐号
            if (index > -1) {

                // Replacing in place keeps the position: [a, b, c] with a new b becomes [a, b',
                // c].
                mAccounts.remove(index);

                mAccounts.add(index , account);
            } else {//不存在添加到最前面

                // New user names go first: [b, c] plus a gives [a, b, c]. The list object is
                // replaced, so a list taken earlier from getAccounts stops tracking the manager.
                List<Account> list = new ArrayList<>();

                list.add(account);

                list.addAll(mAccounts);

                mAccounts = list;
            }
        }

        mAccountStorage.saveAccounts(context,mAccounts);
    }

    public boolean contain(String userName) {

        return indexOfUserName(userName) > -1;
    }

    public Account getAccountByUserName(String userName) {

        for (Account account : mAccounts) {

            if (account.getUserName().equals(userName)) {

                return account;
            }
        }

        return null;
    }

    /**
     * Returns the live list. Edits made through it reach storage only on the next save.
     */
    public List<Account> getAccounts() {

        return mAccounts;
    }

    /**
     * 获取最后登录的帐号
     *
     * @return Account
     */
    public Account getLastLoginAccount() {

        if (mAccounts.size() > 0) {


            int index = 0;

            //找出最后登录时长最大的索引
            for (int i = 1; i < mAccounts.size(); i++) {

                // The strict comparison keeps the first of equal times: times [5, 9, 9] give index
                // 1.
                if (mAccounts.get(index).getLastLoginTime() < mAccounts.get(i).getLastLoginTime()) {

                    index = i;
                }
            }

            return mAccounts.get(index);
        }

        return null;
    }

    public int indexOfUserName(final String userName) {

        for (int i = 0; i < mAccounts.size(); i++) {

            if (mAccounts.get(i).getUserName().equals(userName)) {

                return i;
            }
        }

        return -1;
    }

    public void init(Context context) {

        mAccounts = mAccountStorage.readAccounts(context);
    }

    public void removeAccount(Context context, int index) {

        // Out-of-range indexes, including -1 from a failed lookup, are ignored, and nothing is
        // saved.
        if (index > -1 && index < mAccounts.size()) {

            mAccounts.remove(index);

            mAccountStorage.saveAccounts(context,mAccounts);
        }
    }

    /**
     * 移除帐号
     *  @param context Context
     * @param userName 帐号
     */
    public void removeAccount(Context context, String userName) {

        removeAccount(context, indexOfUserName( userName));
    }

    public void setAccountCache(AccountStorage accountStorage) {

        mAccountStorage = accountStorage;
    }

    /**
     * 更新最后登录时间
     *
     * @param userName 帐号
     */
    public void updateLoginTime(Context context,String userName) {

        int index = indexOfUserName( userName);


        if (index > -1) {

            Account account = mAccounts.get(index);

            // The account keeps its list position; getLastLoginAccount ranks accounts by this
            // value.
            account.setLastLoginTime(System.currentTimeMillis());

            mAccountStorage.saveAccounts(context,mAccounts);
        }
    }

    private static class Builder {

        private AccountStorage mAccountStorage;

        public AccountManager build() {

            AccountManager accountManager = new AccountManager();

            accountManager.setAccountCache(mAccountStorage);

            return accountManager;
        }

        public Builder setAccountCache(AccountStorage accountCache) {

            mAccountStorage = accountCache;

            return this;
        }
    }

    private static class Holder {

        private static final AccountManager INSTANCE = new Builder()
                .setAccountCache(new AccountPreferenceStorage())
                .build();
    }
}
