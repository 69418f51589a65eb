/*
 * Lists the pay type names for the recharge screen and colors the row at the activity's lastType
 * as chosen. That position is read from the context on every getView, so the context must be a
 * RechargeByQuotaActivity.
 */
package com.braveren.android.sdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braveren.android.sdk.util.AppUtil;

import java.util.List;

/**
 * The pay type list; the chosen type is marked.
 */
class PayTypeAdapter extends BaseAdapter {

    final Context context;
    final List<String> types;

    PayTypeAdapter(Context context, List<String> types) {
        this.context = context;
        this.types = types;
    }

    /** The position of the chosen type. */
    int selected() {
        // Casts the context, so any other context type throws ClassCastException.
        return ((RechargeByQuotaActivity) this.context).lastType;
    }

    /** Marks a chosen item orange and the others white. */
    static void mark(View item, boolean chosen) {
        item.setBackgroundColor(chosen ? 0xFFFE8E35 : 0xFFFFFFFF);
    }

    public int getCount() {
        return this.types.size();
    }

    public Object getItem(int position) {
        return this.types.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) (convertView != null ? convertView
                : AppUtil.inflateLayout(this.context, "sq_recharge_type_item_layout"));
        item.setText(this.types.get(position));
        // Every row is marked on each bind, because a recycled row may still carry the chosen
        // color.
        mark(item, position == selected());
        return item;
    }

}
