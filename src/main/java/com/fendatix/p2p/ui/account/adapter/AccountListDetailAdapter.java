/*
 * Binds one bill record to one row built from item_account_list_detail: bindItem copies the
 * record's title, add time and money strings into three text views, with no formatting of its own.
 */
package com.fendatix.p2p.ui.account.adapter;

import android.content.Context;

import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.BillDetailBean;

/**
 * 钱包账单列表详情item
 */

public class AccountListDetailAdapter extends BaseRecyclerAdapter<BillDetailBean> {

    public AccountListDetailAdapter(Context context) {
        super(context, R.layout.item_account_list_detail);
    }

    @Override
    protected void bindItem(SmartViewHolder helper, BillDetailBean item, int position) {
        // The values are set as returned by the bean, so any currency or date formatting must
        // already be in those strings.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getCsrAddTime());
        helper.setText(R.id.tv_money, item.getMoney());
    }
}
