/*
 * Full-screen pager that shows a list of picture URLs, starting at a chosen index, with a title
 * reading current/total. The static starters put urls and position into the Intent. onCreate reads
 * them back from saved state when the activity is recreated, otherwise from the Intent, and does
 * so before super.onCreate. Tapping a picture or the pager toggles the title bar, and the back
 * icon leaves the screen.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.carservice.adapter.ShowPicturePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShowPictureActivity extends BaseZcActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Index to open at. After recreation it holds the last page shown, because onSaveInstanceState
     * stores the pager's current item.
     */
    private int position;
    private List<String> urls;

    public static void start(Context context, ArrayList<String> urls, int position) {
        startWithTransition(context, null, urls, position);
    }

    /**
     * With a null view this is a plain start. On Lollipop and later it runs a shared-element
     * transition keyed by the view's transition name, assigning showView plus the position (e.g.
     * showView2) when the view has none; context must be an Activity here. Older versions get a
     * scale-up from the view's centre: a 200x100 view grows from (100, 50).
     */
    public static void startWithTransition(Context context, View view, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, ShowPictureActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        if (view == null) {
            context.startActivity(intent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (TextUtils.isEmpty(view.getTransitionName())) {
                    view.setTransitionName("showView" + position);
                }
                context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, view.getTransitionName()).toBundle());
            } else {
                ActivityCompat.startActivity(context, intent, ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0).toBundle());
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            urls = savedInstanceState.getStringArrayList("urls");
            position = savedInstanceState.getInt("position");
        } else {
            urls = getIntent().getStringArrayListExtra("urls");
            position = getIntent().getIntExtra("position", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into a new ArrayList because the field is declared as List, while the Bundle
        // needs an ArrayList.
        outState.putStringArrayList("urls", new ArrayList<>(urls));
        // Saves the page currently shown, so recreation returns to it. Falls back to the opening
        // index if the pager is not bound.
        outState.putInt("position", mViewpager != null ? mViewpager.getCurrentItem() : position);
    }


    @Override
    protected int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_picture;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        ShowPicturePagerAdapter adapter = new ShowPicturePagerAdapter(this);
        // Tapping a picture toggles the title bar between VISIBLE and GONE, the same toggle as the
        // viewpager case in onClick.
        adapter.setImageViewOnclick(view -> {
            if (mRlTitle.getVisibility() == View.VISIBLE) {
                mRlTitle.setVisibility(View.GONE);
            } else {
                mRlTitle.setVisibility(View.VISIBLE);
            }
        });
        adapter.setPictures(urls);
        mViewpager.setAdapter(adapter);
        mViewpager.setCurrentItem(position);
        // The count is 1-based: opening at index 0 of 5 URLs shows 1/5. Evaluation runs left to
        // right, so 1 + the index is added as ints before "/" turns the rest into string
        // concatenation.
        mTvTitle.setText(1 + mViewpager.getCurrentItem() + "/" + urls.size());

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter in step with swipes. The parameter shadows the field, so the
                // field keeps the opening index.
                mTvTitle.setText(1 + position + "/" + urls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.iv_title_left, R.id.viewpager})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                onBackPressed();
                break;
            case R.id.viewpager:
                if (mRlTitle.getVisibility() == View.VISIBLE) {
                    mRlTitle.setVisibility(View.GONE);
                } else {
                    mRlTitle.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
