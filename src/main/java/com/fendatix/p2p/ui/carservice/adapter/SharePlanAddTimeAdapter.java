/*
 * Shows the added share-plan time slots, each row with a number, a period, a week text and a
 * cancel icon. Rows come from the base adapter's items. onCreateViewHolder inflates one layout
 * whose views ButterKnife binds into ItemViewHolder. onBindViewHolder fills the row and forwards
 * cancel taps, with the row's position, to the listener given through setOnCancelListener.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendatix.lib.base.BaseRecyclerViewAdapter;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.SharePlanAddTimeBean;

import java.util.List;

public class SharePlanAddTimeAdapter extends BaseRecyclerViewAdapter<SharePlanAddTimeBean, RecyclerView.ViewHolder> {

    private CancelListener cancelListener;

    public SharePlanAddTimeAdapter(Context context, List<SharePlanAddTimeBean> items) {
        super(context, items);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        // inflater and items are fields of the base adapter, which receives the context and list
        // in the constructor.
        View view = inflater.inflate(R.layout.item_share_plan_add_time, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SharePlanAddTimeBean data = items.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        // onCancel gets the position captured when this row was bound; with no listener set the
        // tap is ignored.
        viewHolder.mIvCancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(position);
            }
        });

        // Only positions 0 to 2 get a number here, shown as 1 to 3; later rows have their title
        // left unchanged by this method.
        if (position == 0) {
            viewHolder.mTvTitle.setText("1");
        }else if (position == 1) {
            viewHolder.mTvTitle.setText("2");
        }else if (position == 2) {
            viewHolder.mTvTitle.setText("3");
        }

        viewHolder.mTvPeriod.setText(data.getPeriod());
        viewHolder.mTvWeek.setText(data.getWeek());

    }

    public void setOnCancelListener (CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface CancelListener {
        void onCancel(int position);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, through the matching
     * ItemViewHolder_ViewBinding class.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_cancel)
        ImageView mIvCancel;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_period)
        TextView mTvPeriod;
        @BindView(R.id.tv_week)
        TextView mTvWeek;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
