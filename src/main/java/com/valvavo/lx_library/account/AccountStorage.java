package com.valvavo.lx_library.account;

import android.content.Context;

import com.valvavo.lx_library.model.account.Account;

import java.util.List;

/**
 * 帐号缓存
 */

public abstract class AccountStorage {

    /**
     * 读取存储的帐号
     *
     * @return 帐号列表
     */
    public abstract List<Account> readAccounts(Context context);

    /**
     * 存储帐号
     *
     * @param accounts 帐号列表
     */
    public abstract void saveAccounts(Context context,List<Account> accounts);
}
