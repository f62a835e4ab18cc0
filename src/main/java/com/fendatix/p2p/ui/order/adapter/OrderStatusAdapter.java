/*
 * Binds one order row from an OrderDetailBean: the order id, the status name, the car number, the
 * planned start and end times, an earnings line, the renter's avatar and name, and a good-rating
 * percentage. The status given to the constructor is shared by every row. It picks the status text
 * color and whether the earnings are shown as actual, shown as estimated or hidden.
 */
package com.fendatix.p2p.ui.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.DrawableUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.glide.GlideApp;

public class OrderStatusAdapter extends BaseRecyclerAdapter<OrderDetailBean> {

    private int status;

    public OrderStatusAdapter(Context context, int status) {
        super(context, R.layout.item_order_status_list);
        this.status = status;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, OrderDetailBean bean, int pos) {

        holder.setText(R.id.tv_order, "订单号: " + bean.getOrderId());

        // Statuses 4 and 5 get the dark grey; every other status gets the orange.
        if (status == 4 || status == 5) {
            holder.setTextColor(R.id.tv_status, "#3D4D54");
        } else {
            holder.setTextColor(R.id.tv_status, "#F55F23");
        }

        holder.setText(R.id.tv_status, bean.getStatusName());

        holder.setText(R.id.tv_carno, bean.getCarNo());

        holder.setText(R.id.tv_start_time, formatDateTime(bean.getPlanStartTime()));
        holder.setText(R.id.tv_end_time, formatDateTime(bean.getPlanEndTime()));

        // Both views are made visible first, and only status 5 hides them again below.
        holder.setVisibility(R.id.tv_tips, View.VISIBLE);
        holder.setVisibility(R.id.tv_earnings, View.VISIBLE);
        // Statuses 3 and 4 label the amount as actual earnings. Status 5 makes the label and the
        // amount INVISIBLE, so they keep their space. Any other status labels the amount as
        // estimated.
        if (4 == status || 3 == status) {
            holder.setText(R.id.tv_tips, "实际收益");
            holder.setText(R.id.tv_earnings, "¥" + bean.getEarnings());
        } else if (5 == status) {
            holder.setVisibility(R.id.tv_tips, View.INVISIBLE);
            holder.setVisibility(R.id.tv_earnings, View.INVISIBLE);
        } else {
            holder.setText(R.id.tv_tips, "预估收益");
            holder.setText(R.id.tv_earnings, "¥" + bean.getEarnings());
        }


        if (!TextUtils.isEmpty(bean.getRentalUserIcon())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar);
            GlideApp.with(App.getContext())
                    .load(bean.getRentalUserIcon())
                    .apply(options)
                    .into(holder.findImageView(R.id.iv_avatar));
        }

        holder.setText(R.id.tv_nickname, bean.getConversionName());

        // Example: an evaluation of 98 gives "98%", so the text is "(98%好评)" and the span runs
        // from index 1 to 1 + 3 = 4, which colors only "98%".
        String percentText = bean.getEvaluation() + "%";
        holder.setText(R.id.tv_good, "(" + percentText + "好评)");
        DrawableUtils.setTextColorSpan(holder.getTextView(R.id.tv_good), "(".length(), "(".length() + percentText.length(), Color.parseColor("#FF972D"));
    }

    /**
     * Gives a two-digit month and day, each followed by its Chinese unit character, then the
     * 24-hour time.
     */
    private static String formatDateTime(String time) {
        return DateUtils.formatDateString(time, "MM月dd日 HH:mm");
    }
}
