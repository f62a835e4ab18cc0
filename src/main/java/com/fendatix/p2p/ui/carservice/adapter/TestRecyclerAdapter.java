/*
 * Shows a list of strings, one per row, in the tv_title view of the item_sale_list layout.
 * onCreateViewHolder inflates the row and ButterKnife binds the holder's field, then
 * onBindViewHolder sets the string at that position as the title.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendatix.lib.base.BaseRecyclerViewAdapter;
import com.fendatix.p2p.R;

public class TestRecyclerAdapter extends BaseRecyclerViewAdapter<String, RecyclerView.ViewHolder> {

    protected TestRecyclerAdapter() {
        // Passes null for both the context and the item list, so the base adapter gets neither
        // from here.
        super(null, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        String data = items.get(position);

        viewHolder.mTvTitle.setText(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        // Reuses the shop list row layout, of which only tv_title is bound and filled.
        View view = inflater.inflate(R.layout.item_sale_list, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
