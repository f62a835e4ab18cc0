/*
 * Lists AMap POI search results in include_poi_item rows, each showing the item's title and, in
 * the address view, its snippet.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;

/**
 * 高德地图搜索适配
 */

public class GDSearchAdapter extends BaseRecyclerAdapter<PoiItem> {

    public GDSearchAdapter(Context context) {
        super(context, R.layout.include_poi_item);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, PoiItem data, int position) {
        holder.setText(R.id.tv_title, data.getTitle());
        // The POI snippet is what fills the address line.
        holder.setText(R.id.tv_address, data.getSnippet());
    }
}
