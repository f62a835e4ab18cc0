/*
 * Binds each platform-activity item to a list row: a status label chosen from the numeric activity
 * status, a banner image loaded with Glide, and the title.
 */
package com.fendatix.p2p.ui.messagecenter.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.PlatformActiveBean;
import com.fendatix.p2p.glide.GlideApp;

public class PlatformActiveAdapter extends BaseRecyclerAdapter<PlatformActiveBean> {

    public PlatformActiveAdapter(Context context) {
        super(context, R.layout.item_platform_active_list);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, PlatformActiveBean model, int position) {
        int activityStatus = model.getActivityStatus();
        if (activityStatus == 0) {
            //未开始
            holder.setText(R.id.tv_status, "未开始");
        } else if (activityStatus == 1) {
            //进行中
            holder.setText(R.id.tv_status, "进行中");
        } else if (activityStatus == 2) {
            //已结束
            holder.setText(R.id.tv_status, "已结束");
        } else {
            // Status codes other than 0, 1 and 2 get an empty label. Setting it explicitly clears
            // any text left from a recycled row.
            holder.setText(R.id.tv_status, "");
        }

        RequestOptions requestOptions = new RequestOptions();
        // The same default drawable serves as both placeholder and error image, and animation is
        // turned off so rows do not fade in as they rebind.
        requestOptions.placeholder(R.drawable.image_default).error(R.drawable.image_default).dontAnimate();
        if (!TextUtils.isEmpty(model.getBanner())) {
            GlideApp.with(context).load(model.getBanner()).apply(requestOptions).into(holder.findImageView(R.id.iv_active));
        }

        holder.setText(R.id.tv_title, model.getTitle());
    }

}
