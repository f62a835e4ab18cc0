/*
 * Shows each invite-history entry in a RecyclerView row through the base adapter's bindItem hook,
 * filling in the masked user name, the hidden phone and the registration date from the layout
 * item_invite_history_list.
 */
package com.fendatix.p2p.ui.friends.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.InviteHistoryBean;

public class InviteHistoryAdapter extends BaseRecyclerAdapter<InviteHistoryBean.ListInviteHistoryBean> {

    public InviteHistoryAdapter(Context context) {
        super(context, R.layout.item_invite_history_list);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, InviteHistoryBean.ListInviteHistoryBean data, int position) {
        if (!TextUtils.isEmpty(data.getUserName())) {
            holder.setVisibility(R.id.tv_name,View.VISIBLE);
            holder.setText(R.id.tv_name, maskUserName(data.getUserName()));
        } else {
            holder.setVisibility(R.id.tv_name,View.GONE);
        }

        holder.setText(R.id.tv_moble, data.getPhoneHidden());
        holder.setText(R.id.tv_date, data.getRegisteredDate());
    }

    // Replaces the first two characters of the name with asterisks
    private String maskUserName(String userName) {
        // A name of one or two characters becomes just "**", so its length is hidden too; "Alice"
        // becomes "**ice".
        if (userName.length()<=2){
            return "**";
        }else {
            return "**" + userName.substring(2,userName.length());
        }
    }

}
