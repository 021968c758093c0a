/*
 * Popup list of remembered accounts, one row per account with its user name and a delete mark. A
 * tap on a row goes to the caller's item listener. A tap on the delete mark reports the row's
 * position to the clear callback and removes nothing itself, so removal is left to the caller. The
 * adapter reads the caller's list directly at each call rather than keeping a copy of it.
 */
package com.valvavo.lx_library.channel.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvavo.lx_library.model.account.Account;
import com.valvavo.lx_library.utils.ResIdUtil;
import com.valvavo.lx_library.utils.ResUtil;

import java.util.List;

/**
 * 记住的帐号下拉框: one row per account, its name and a delete mark.
 */
public class SpinerPopWindow extends PopupWindow {

    public SpinerPopWindow(final Context context, final List<Account> accounts,
                           AdapterView.OnItemClickListener itemClickListener, final PopWindowClearCallback clearCallback) {
        super(context);
        ListView listView = new ListView(context);
        // Item ids are the positions, and every lookup goes by index into the caller's list.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return accounts.size();
            }

            @Override
            public Object getItem(int position) {
                return accounts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given; otherwise inflates
                // valvavo_item_account.
                View row = convertView != null ? convertView
                        : View.inflate(context, ResIdUtil.getLayoutId(context, "valvavo_item_account"), null);
                TextView name = ResUtil.getView(row, "valvavo_item_account_name");
                name.setText(accounts.get(position).getUserName());
                // The listener is set again at each bind, so a recycled row reports the position
                // it now shows, not the one it was first made for.
                ResUtil.getView(row, "valvavo_item_account_delete").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearCallback.result(position);
                    }
                });
                return row;
            }
        });
        listView.setOnItemClickListener(itemClickListener);
        setContentView(listView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes touch and key input away from the window under it.
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
