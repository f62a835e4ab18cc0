/*
 * Shows the outcome of a compensation claim for one order. The activity takes the order id from
 * its launching intent or saved state and asks its presenter to load the claim. When the presenter
 * calls back, the screen fills from the returned bean: an avatar, the amount, the reason text,
 * photos in the grid, and either a waiting panel or a verdict panel chosen by the status code.
 * Loading and errors are shown as toasts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.PlatformDealBean;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.ui.carservice.activity.ShowPictureActivity;
import com.fendatix.p2p.ui.order.contract.PlatformDealContract;
import com.fendatix.p2p.ui.order.presenter.PlatformDealPresenter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlatformDealResultActivity extends BaseZcActivity<PlatformDealPresenter> implements PlatformDealContract.View2 {
    private long orderId;
    @BindView(R.id.iv_avatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.pic_layout)
    GridLayout mPicLayout;
    @BindView(R.id.wait_layout)
    LinearLayout mWaitLayout;
    @BindView(R.id.tv_judge)
    TextView mTvJudge;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.judge_layout)
    LinearLayout mJudgeLayout;

    /**
     * The id travels as the "orderId" extra, the same key that onCreate and onSaveInstanceState
     * use.
     */
    public static void start(Context context, long orderId){
        Intent intent = new Intent(context, PlatformDealResultActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The id is set before super.onCreate, so whatever the base class runs during creation
        // already sees it. A missing extra yields 0, and that 0 is still passed to the presenter.
        if (savedInstanceState != null){
            orderId = savedInstanceState.getLong("orderId");
        } else {
            orderId = getIntent().getLongExtra("orderId", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_deal_result;
    }

    @Override
    public void initViews() {
        // Attaching lets the presenter's callbacks (showPlatformDeal, showError and the loading
        // methods) reach this activity.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("赔偿金处理");

        // The result arrives later through showPlatformDeal or showError.
        presenter.loadPlatformDeal(orderId);
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String message, String code) {
        showToast(message);
    }

    @Override
    public void showPlatformDeal(PlatformDealBean deal) {
        bindDeal(deal);
    }

    /**
     * The avatar is loaded only for a non-empty URL, with the same default icon as placeholder and
     * on failure. The reason line joins the two reason fields with a comma, and the amount gets a
     * ¥ prefix.
     */
    private void bindDeal(PlatformDealBean deal) {
        if (!TextUtils.isEmpty(deal.getHeader())){
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar);
            GlideApp.with(App.getAppContext()).load(deal.getHeader()).apply(options).into(mIvAvatar);
        }

        mTvReason.setText(deal.getReason() + "," + deal.getOtherReason());
        mTvSum.setText("¥" + deal.getMoney());

        loadImages(deal.getImgArray());

        // Only status 2 shows the waiting panel. Every other value shows the verdict panel with
        // the result text and time.
        if (deal.getStatus() == 2) { //等待判定
            mWaitLayout.setVisibility(View.VISIBLE);
            mJudgeLayout.setVisibility(View.GONE);

        } else { //已判定
            mWaitLayout.setVisibility(View.GONE);
            mJudgeLayout.setVisibility(View.VISIBLE);

            mTvJudge.setText(deal.getResult());
            mTvTime.setText(deal.getAddTime());
        }
    }

    /**
     * A null or empty string returns at once, and the grid keeps whatever visibility the layout
     * gave it. Otherwise URLs fill grid children in order: with three URLs and six children,
     * children 0 to 2 are shown and loaded and the rest stay as they were. URLs beyond the child
     * count are dropped.
     */
    private void loadImages(String imgArray) {
        if (TextUtils.isEmpty(imgArray))
            return;

        final List<String> images = new ArrayList<>();
        images.addAll(Arrays.asList(imgArray.split(",")));
        // String.split drops trailing empty strings, so input such as "," yields no entries and
        // the grid is hidden.
        if (EmptyUtils.isEmpty(images)) {
            mPicLayout.setVisibility(View.GONE);

        } else {
            mPicLayout.setVisibility(View.VISIBLE);
            int size = mPicLayout.getChildCount();
            for (int i = 0; i < images.size() && i < size; i++) {
                final ImageView image = (ImageView) mPicLayout.getChildAt(i);
                final int position = i;
                // A click opens the whole list at that image's index. The cast holds because
                // images is an ArrayList.
                image.setOnClickListener(v -> openImage((ArrayList<String>) images, position));
                image.setVisibility(View.VISIBLE);
                // An empty entry, as from "a,,b", keeps its slot visible and clickable but loads
                // nothing into it.
                if (TextUtils.isEmpty(images.get(i)))
                    continue;

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.icon_avatar)
                        .error(R.drawable.icon_avatar);
                GlideApp.with(App.getAppContext()).load(images.get(i)).apply(options).into(image);
            }
        }
    }

    private void openImage(ArrayList<String> urls, int position) {
        ShowPictureActivity.start(this, urls, position);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets onCreate read it back when the activity is recreated.
        outState.putLong("orderId", orderId);
    }

    @Override
    public void showToast(int resourceId) {
        FragmentToastHelper.show(this, resourceId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
