/*
 * Lists system messages and tints each row's content by read state. A message counts as read when
 * its status is 1, or when its id wrapped as "(id)" appears in the string returned by
 * PrefsHub.getMsgList. markAsRead appends to that stored string, while markAllRead only sets
 * status 1 on the loaded items. Receive times are reformatted to yyyy/MM/dd HH:mm.
 */
package com.fendatix.p2p.ui.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.MessageBean;
import com.fendatix.p2p.sharedpre.PrefsHub;

public class SystemMsgAdapter extends BaseRecyclerAdapter<MessageBean> {

    public SystemMsgAdapter(Context context) {
        super(context, R.layout.item_system_msg_list);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, MessageBean model, int position) {
        if (1 == model.getStatus()) {
            holder.setColorRes(R.id.tv_content, R.color.msg_had_read_bg);
        } else {
            String entity = PrefsHub.getMsgList();
            if (TextUtils.isEmpty(entity)) {
                holder.setColorRes(R.id.tv_content, R.color.msg_not_read_bg);
            } else {
                // The parentheses keep substring matches exact. "(12)" is not found in "(112)(5)",
                // whereas a bare "12" would be.
                if (entity.contains(formatId(model.getId()))) {
                    holder.setColorRes(R.id.tv_content, R.color.msg_had_read_bg);
                } else {
                    holder.setColorRes(R.id.tv_content, R.color.msg_not_read_bg);
                }
            }
        }
        holder.setText(R.id.tv_time, formatTime(model.getReceiveTime()));
        holder.setText(R.id.tv_content, model.getContent());
    }

    // 已读消息ID以"(id)"的形式拼接保存
    private String formatId(long id) {
        return "(" + id + ")";
    }

    /**
     * The first id starts the stored string and later ones are appended, for example "(3)" and
     * then "(3)(7)". If the id is already present, nothing is written and nothing is redrawn.
     */
    public void markAsRead(MessageBean model) {
        String entity = PrefsHub.getMsgList();
        if (TextUtils.isEmpty(entity)) {
            PrefsHub.setMsgList(formatId(model.getId()));
            this.notifyDataSetChanged();
        } else {
            if (!entity.contains(formatId(model.getId()))) {
                PrefsHub.setMsgList(entity + formatId(model.getId()));
                this.notifyDataSetChanged();
            }
        }

    }

    /**
     * Changes only the in-memory beans, not the stored id string.
     */
    public void markAllRead() {
        for (int i = 0; i < getCount(); i++) {
            MessageBean messageBean = getItem(i);
            messageBean.setStatus(1);
        }
        this.notifyDataSetChanged();
    }

    public static String formatTime(String time) {
        return DateUtils.formatDateString(time, "yyyy/MM/dd HH:mm");
    }
}
