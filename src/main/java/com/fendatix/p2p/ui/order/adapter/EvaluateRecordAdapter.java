/*
 * Fills one row of an evaluation list from an EvaluateRecordBean: the avatar, the name, a good or
 * not-good icon, the formatted time, the order id, the content and, depending on the mode, a flow
 * of tag views. The mode is fixed per adapter instance, so it decides for every row whether the
 * tag area is shown at all. When the tags are shown, they come from the bean's title list through
 * a TagAdapter that inflates one TextView per title.
 */
package com.fendatix.p2p.ui.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.glide.GlideApp;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EvaluateRecordAdapter extends BaseRecyclerAdapter<EvaluateRecordBean> {

    // 0: the evaluation tags are shown, otherwise they are hidden
    private int mode = 0;

    /**
     * resId is the item layout handed to the base adapter. It must contain every id that bindItem
     * looks up, including a TagFlowLayout under R.id.flowlayout, or the cast in bindItem throws.
     */
    public EvaluateRecordAdapter(Context context, int mode, int resId) {
        super(context, resId);
        this.mode = mode;
    }

    @Override
    protected void bindItem(SmartViewHolder holder, EvaluateRecordBean bean, int pos) {
        // The avatar is loaded only when the bean has an icon URL. The placeholder and the error
        // drawable are the same default avatar, so a slow load and a failed load look the same.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar);
            GlideApp.with(App.getContext())
                    .load(bean.getIcon())
                    .apply(options)
                    .into(holder.findImageView(R.id.iv_avatar));
        }

        holder.setText(R.id.tv_nickname, bean.getName());
        // Only type 1 selects the good icon; any other value, 0 included, selects the not-good
        // icon.
        if (bean.getType() == 1) {
            holder.setImageResource(R.id.iv_good, R.drawable.evaluate_good);
        } else {
            holder.setImageResource(R.id.iv_good, R.drawable.evaluate_nogood);
        }

        holder.setText(R.id.tv_time, formatTime(bean.getTime()));
        holder.setText(R.id.tv_order, "订单号: " + bean.getOrderId());

        holder.setText(R.id.tv_content, bean.getContent());

        final TagFlowLayout flowLayout = (TagFlowLayout) holder.findView(R.id.flowlayout);
        if (mode == 0) {
            flowLayout.setVisibility(View.VISIBLE);
            // A non-empty title list gets a new TagAdapter on every bind. An empty one removes the
            // layout's child views, so no tag views are left from an earlier bind of this row.
            if (EmptyUtils.isNotEmpty(bean.getTitleList())) {
                flowLayout.setAdapter(
                        new TagAdapter<EvaluateRecordBean.Title>(bean.getTitleList()) {
                            @Override
                            public View getView(FlowLayout parent, int position, EvaluateRecordBean.Title title) {
                                // Inflating against flowLayout with attachToRoot false gives the
                                // view that parent's layout params without adding it to the
                                // parent.
                                TextView tv = (TextView) LayoutInflater.from(App.getContext()).inflate(R.layout.view_evaluate_text, flowLayout, false);
                                // A title with empty text keeps whatever text the inflated layout
                                // defines.
                                if (!TextUtils.isEmpty(title.getTitle())) {
                                    tv.setText(title.getTitle());
                                }
                                return tv;
                            }
                        }
                );
            } else {
                flowLayout.removeAllViews();
            }
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Parsing is left to DateUtils. The output has month and day without leading zeros and a
     * 24-hour, zero-padded hour and minute.
     */
    private static String formatTime(String time) {
        return DateUtils.formatDateString(time, "yyyy-M-d HH:mm");
    }
}
