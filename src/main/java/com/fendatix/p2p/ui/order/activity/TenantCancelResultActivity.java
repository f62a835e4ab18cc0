/*
 * Shows why a tenant cancelled an order: the reason text plus the cancel photos, up to as many as
 * the layout's grid has slots for. The whole order detail object travels in the Intent and in
 * saved state, is restored in onCreate and is displayed by initData. The photo field holds a
 * comma-separated list of image URLs, which Glide loads into the grid's child ImageViews. Tapping
 * a photo opens a picture viewer on the full list at that position.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.ui.carservice.activity.ShowPictureActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class TenantCancelResultActivity extends BaseZcActivity {
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.pic_layout)
    GridLayout mPicLayout;
    private OrderDetailBean orderDetail;

    public static void start(Context context, OrderDetailBean orderDetail) {
        Intent intent = new Intent(context, TenantCancelResultActivity.class);
        // Although the key reads orderId, its value is the whole parceled order detail; onCreate
        // and onSaveInstanceState use the same key.
        intent.putExtra("orderId", orderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            orderDetail = savedInstanceState.getParcelable("orderId");
        } else {
            orderDetail = getIntent().getParcelableExtra("orderId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        windowHelper.setTitle("租客取消原因");
        showDetail(orderDetail);
    }

    private void showDetail(OrderDetailBean orderDetail) {
        mTvReason.setText(orderDetail.getCloseOrderlReason());
        showCancelImages(orderDetail.getCancelImage());
    }

    private void showCancelImages(String cancelImage) {
        // With no images this returns without touching the grid, so the grid keeps whatever
        // visibility it already has.
        if (TextUtils.isEmpty(cancelImage)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.addAll(Arrays.asList(cancelImage.split(",")));
        if (EmptyUtils.isEmpty(list)) {
            mPicLayout.setVisibility(View.GONE);
            return;
        } else {
            mPicLayout.setVisibility(View.VISIBLE);
            int childCount = mPicLayout.getChildCount();
            // The loop stops at the smaller count. With 5 URLs and 3 child views only the first 3
            // are shown, though tapping one still opens all 5 in the viewer. Every child is cast
            // to ImageView.
            for (int i = 0; i < list.size() && i < childCount; i++) {
                // Copied into a final local so that each click lambda captures its own position.
                final int index = i;
                ImageView imgvPic = (ImageView) mPicLayout.getChildAt(i);
                imgvPic.setOnClickListener(v -> {
                    openPicture(list, index);
                });
                imgvPic.setVisibility(View.VISIBLE);
                // An empty entry, such as one between two adjacent commas, leaves its view visible
                // and clickable but loads nothing into it.
                if (!TextUtils.isEmpty(list.get(i))) {
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.icon_avatar)
                            .error(R.drawable.icon_avatar);
                    // The load goes through the application context, so the request is not tied to
                    // this activity's lifecycle. The avatar icon shows while the image loads and
                    // also if loading fails.
                    GlideApp
                            .with(App.getInstance())
                            .load(list.get(i))
                            .apply(options)
                            .into(imgvPic);
                }
            }
        }
    }

    private void openPicture(ArrayList<String> list, int i) {
        ShowPictureActivity.start(this, list, i);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("orderId", orderDetail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tenant_cancel_result;
    }

}
