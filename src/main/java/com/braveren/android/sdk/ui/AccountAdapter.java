/*
 * Feeds the saved accounts to the login dropdown and wires each row's two buttons. Tapping a name
 * copies that account into the login form and closes the popup. Tapping delete removes the account
 * from storage and from the shared list, then refreshes the rows. The list and the form views
 * belong to the login activity; the adapter only changes them.
 */
package com.braveren.android.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braveren.android.sdk.model.RechargeResult;
import com.braveren.android.sdk.util.AccountUtil;
import com.braveren.android.sdk.util.AppUtil;
import com.braveren.android.sdk.util.ResourceUtil;

import java.util.ArrayList;

/**
 * The saved accounts in the login dropdown: a picked row fills the fields, its delete icon forgets
 * the account.
 */
class AccountAdapter extends BaseAdapter {

    final LoginActivity activity;
    final ArrayList accounts;
    final EditText usernameInput;
    final EditText passwordInput;
    final CheckBox rememberBox;
    final ImageView moreIcon;
    /**
     * Not final because setPopupWindow can set it after construction. It must be set before any
     * row is tapped, since both click paths dismiss it.
     */
    PopupWindow popupWindow;

    AccountAdapter(LoginActivity activity, ArrayList accounts, EditText usernameInput,
            EditText passwordInput, CheckBox rememberBox, ImageView moreIcon,
            PopupWindow popupWindow) {
        this.activity = activity;
        this.accounts = accounts;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.rememberBox = rememberBox;
        this.moreIcon = moreIcon;
        this.popupWindow = popupWindow;
    }

    void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public int getCount() {
        return this.accounts.size();
    }

    public Object getItem(int position) {
        return this.accounts.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, but both listeners are bound again below, so they always act
        // on the account now at this position.
        View row = convertView != null ? convertView
                : AppUtil.inflateLayout(this.activity, "sq_login_dropdown_item");
        final RechargeResult account = (RechargeResult) getItem(position);
        TextView name = (TextView) row.findViewById(ResourceUtil.getId(this.activity, "sq_login_dropdown_text"));
        name.setText(account.getUserName());
        name.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                usernameInput.setText(account.getUserName());
                // The stored password is shown only for a remembered account; otherwise the field
                // is cleared so an earlier entry does not linger.
                passwordInput.setText(account.isRemembered() ? account.getPassword() : "");
                rememberBox.setChecked(account.isRemembered());
                popupWindow.dismiss();
            }
        });
        row.findViewById(ResourceUtil.getId(this.activity, "sq_login_dropdown_delete"))
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The account is removed by user name, first from storage and then from
                        // the in-memory list.
                        AccountUtil.removeAccount(activity, account.getUserName());
                        accounts.remove(account);
                        // With one account left, or none, there is nothing to choose, so the more
                        // icon is hidden and the popup closed. For example, three accounts minus
                        // one keeps the dropdown open, but two minus one closes it.
                        if (accounts.size() <= 1) {
                            moreIcon.setVisibility(View.GONE);
                            popupWindow.dismiss();
                        }
                        notifyDataSetChanged();
                    }
                });
        return row;
    }

}
