/*
 * Stores the account list in a named SharedPreferences file as flat indexed keys: one count, plus
 * a user name, password and last login time for each position. saveAccounts writes entries 0 to
 * size-1 and the new count in one apply. readAccounts rebuilds the accounts in the same order, so
 * list order survives a round trip.
 */
package com.valvavo.lx_library.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.valvavo.lx_library.model.account.Account;
import com.valvavo.lx_library.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountPreferenceStorage extends AccountStorage {

    private static final String KEY_COUNT = "count";

    private static final String KEY_LAST_LOGIN_TIME_INDEX = "last_login_time_";

    private static final String KEY_PASSWORD_INDEX = "password_";

    private static final String KEY_USER_NAME_INDEX = "account_";

    private static final String SHARED_PREFERENCES_FILE_NAME = "valvavo_account_shared_preferences_file_name";

    @Override
    public List<Account> readAccounts(Context context) {

        SharedPreferences sharedPreferences = PreferenceUtil.getSharedPreferences(context, SHARED_PREFERENCES_FILE_NAME);

        // With nothing saved, count is 0 and an empty list comes back. A missing value at an index
        // defaults to an empty string or 0.
        int count = sharedPreferences.getInt(KEY_COUNT, 0);

        List<Account> accounts = new ArrayList<>();

        for (int i = 0; i < count; i++) {

            Account account = new Account();

            String userName = sharedPreferences.getString(KEY_USER_NAME_INDEX + i, "");

            account.setUserName(userName);

            String password = sharedPreferences.getString(KEY_PASSWORD_INDEX + i, "");

            account.setPassword(password);

            long lastLoginTime = sharedPreferences.getLong(KEY_LAST_LOGIN_TIME_INDEX + i, 0);

            account.setLastLoginTime(lastLoginTime);

            accounts.add(account);
        }

        return accounts;
    }

    @Override
    public void saveAccounts(Context context, List<Account> accounts) {

        SharedPreferences.Editor editor = PreferenceUtil.getEditor(context, SHARED_PREFERENCES_FILE_NAME);

        // Keys past the new size stay in the file but are never read, because reads stop at count;
        // shrinking from 3 accounts to 2 leaves index 2 unread.
        for (int i = 0; i < accounts.size(); i++) {

            String userName = accounts.get(i).getUserName();

            editor.putString(KEY_USER_NAME_INDEX + i, userName);

            String password = accounts.get(i).getPassword();

            editor.putString(KEY_PASSWORD_INDEX + i, password);

            long lastLoginTime = accounts.get(i).getLastLoginTime();

            editor.putLong(KEY_LAST_LOGIN_TIME_INDEX + i, lastLoginTime);
        }

        editor.putInt(KEY_COUNT, accounts.size());

        // apply writes to disk asynchronously, so the file may not be updated when this returns.
        editor.apply();
    }
}
