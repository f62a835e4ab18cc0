/*
 * Lists shops from SaleSearchBean items in item_sale_list rows and lets the caller react to each
 * row's call and navigation areas through two optional listeners. bindItem fills the text fields,
 * hides the status view, wires both click areas and loads the logo with Glide when a picture URL
 * is present.
 */
package com.fendatix.p2p.ui.carservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.list.adapter.BaseRecyclerAdapter;
import com.fendatix.lib.base.list.adapter.SmartViewHolder;
import com.fendatix.p2p.R;
import com.fendatix.p2p.bean.SaleSearchBean;
import com.fendatix.p2p.glide.GlideApp;

public class SaleShopAdapter extends BaseRecyclerAdapter<SaleSearchBean> {

    private CallListener callListener;
    private NavigationListener navigationListener;

    public SaleShopAdapter(Context context) {
        super(context, R.layout.item_sale_list);
    }

    @Override
    protected void bindItem(SmartViewHolder holder, SaleSearchBean data, int position) {
        // The status view is hidden for every row of this list.
        holder.findView(R.id.tv_status).setVisibility(View.GONE);
        holder.setText(R.id.tv_title, data.getTitle());
        holder.setText(R.id.tv_service_time, data.getServiceTime());
        holder.setText(R.id.tv_address, data.getAddress());
        holder.setText(R.id.tv_distance, data.getDistance());

        // The listener is read when the click happens, so one set after binding still receives it;
        // with no listener the click does nothing.
        holder.findView(R.id.call_layout).setOnClickListener(v -> {
            if (null != callListener)
            callListener.onCall(position,data);
        });

        holder.findView(R.id.navigation_layout).setOnClickListener(v -> {
            if (null != navigationListener)
            navigationListener.onNavigate(position,data);
        });

        // A logo is loaded only when a picture URL is set; image_default is used both while
        // loading and when the load fails.
        if (!TextUtils.isEmpty(data.getPic())) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.image_default).error(R.drawable.image_default).fitCenter();

            GlideApp.with(context)
                    .load(data.getPic())
                    .apply(requestOptions)
                    .into(holder.findImageView(R.id.iv_logo));
        }
    }

    public void setOnCallListener(CallListener callListener){
        this.callListener = callListener;
    }


    public void setOnNavigationListener(NavigationListener navigationListener){
        this.navigationListener = navigationListener;
    }

    public interface CallListener {
        void onCall(int position, SaleSearchBean data);
    }

    public interface NavigationListener {
        void onNavigate(int position, SaleSearchBean data);
    }
}
