/*
 * Shows traffic violations in a recycler list with two kinds of rows: title rows that say whose
 * violations follow, and content rows that hold one violation's details. getItemViewType reads
 * each item's type, and createItemViewHolder inflates the matching layout into a TitleViewHolder
 * or a ContentViewHolder. bindItem then passes the item to bindViewHolder, which fills the row
 * according to its holder class. Every item must be a ViolationBean.ListBean.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.ViolationBean;

public class ViolationAdapter extends BaseRecyclerAdapter {

    private int mode;

    /**
     * Casts each item to ViolationBean.ListBean, so an item of any other class throws
     * ClassCastException here.
     */
    @Override
    protected void bindItem(SmartViewHolder holder, Object item, int position) {
        bindViewHolder(holder, (ViolationBean.ListBean) item, position);
    }

    public ViolationAdapter(Context context, int viewMode) {
        super(context, R.layout.item_placeholder);
        this.mode = viewMode;
    }

    @Override
    public int getItemViewType(int i) {
        // Type 0 maps to a title row and type 1 to a content row. Any other value also falls back
        // to a title row, so createItemViewHolder never gets an unknown type from here.
        if ((((ViolationBean.ListBean) getItem(i)).getType() == 0)) {
            return 0;
        } else if (1 == ((ViolationBean.ListBean) getItem(i)).getType()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @NonNull
    @Override
    public SmartViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row layout's own size
        // parameters apply, while the list does the attaching.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_trafficviolation_title, parent, false);
            return new TitleViewHolder(view, getOnItemClickListener());
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_trafficviolation_content, parent, false);
            return new ContentViewHolder(view, getOnItemClickListener());
        } else {
            // Reached only when a type other than 0 or 1 is passed in, for example by a subclass
            // that overrides getItemViewType.
            throw new IllegalArgumentException("The type is illegal, please check!");
        }
    }

    /**
     * Picks the binding by holder class rather than by item type; the holder classes come from the
     * view type in createItemViewHolder.
     */
    protected void bindViewHolder(SmartViewHolder holder, ViolationBean.ListBean bean, int position) {
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleViewHolder = (ViolationAdapter.TitleViewHolder) holder;
            // Flag 0 gives the owner-violation heading, and any other flag gives the
            // tenant-violation heading.
            titleViewHolder.setText(R.id.tv_type_name,
                    bean.getFlag() == 0 ? "车主违章" : "租客违章");
        } else if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Statuses 0, 1 and 2 each set the text, icon and colour. For any other status the
            // text is blank and the icon and colour are left as the row had them.
            String statusdes = "";
            if (bean.getStatus() == 0) {
                statusdes = "未处理";
                contentViewHolder.setImageResource(R.id.iv_status, R.drawable.icon_violation_not_handle);
                contentViewHolder.setTextColorRes(R.id.tv_status, R.color.not_handle);
            } else if (bean.getStatus() == 1) {
                statusdes = "待处理";
                contentViewHolder.setImageResource(R.id.iv_status, R.drawable.icon_wait_handle);
                contentViewHolder.setTextColorRes(R.id.tv_status, R.color.wait_handle);
            } else if (bean.getStatus() == 2) {
                statusdes = "已处理";
                contentViewHolder.setImageResource(R.id.iv_status, R.drawable.icon_violation_handling);
                contentViewHolder.setTextColorRes(R.id.tv_status, R.color.had_handle);
            }
            contentViewHolder.setText(R.id.tv_status, statusdes);
            contentViewHolder.setText(R.id.tv_car_number, bean.getCar());
            contentViewHolder.setText(R.id.tv_address, bean.getVAdd());
            contentViewHolder.setText(R.id.tv_cause, bean.getReason());
            contentViewHolder.setText(R.id.tv_time, bean.getVTime());
            // A score of 3 shows as "-3分" and money of 200 shows as "罚款:200".
            contentViewHolder.setText(R.id.tv_score, "-" + bean.getScore() + "分");
            contentViewHolder.setText(R.id.tv_fine, "罚款:" + bean.getMoney());
        }
    }

    /**
     * Neither holder adds anything to SmartViewHolder; their classes only let bindViewHolder tell
     * the two row kinds apart.
     */
    public static class TitleViewHolder extends SmartViewHolder {

        public TitleViewHolder(View itemView, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
        }
    }

    public static class ContentViewHolder extends SmartViewHolder {

        public ContentViewHolder(View itemView, AdapterView.OnItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
        }
    }

}
