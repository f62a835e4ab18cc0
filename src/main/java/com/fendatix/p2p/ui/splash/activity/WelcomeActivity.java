/*
 * Onboarding screen that pages through three fixed guide images and shows the finish button only
 * while the last page is selected. initData inflates the page views once and hands them to a small
 * adapter, which adds and removes those same instances as the pager asks. A page listener set on
 * the circle indicator toggles the button. Pressing the button stores false through
 * PrefsHub.setFirstIn, opens the main screen and finishes this one.
 */
package com.fendatix.p2p.ui.splash.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.splash.contract.WelcomeView;
import com.fendatix.p2p.ui.splash.presenter.SplashAltPresenter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * @desp 新人引导页
 */
public class WelcomeActivity extends BaseZcActivity<SplashAltPresenter> implements WelcomeView {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.btn_welcome)
    Button mBtnWelcome;
    @BindView(R.id.indicator)
    CirclePageIndicator mIndicator;

    /**
     * Page order and count come from this array, and onPageSelected tests against its length, so
     * adding an image moves the button to the new last page.
     */
    private int[] guideImages = {
            R.drawable.guidepage1,
            R.drawable.guidepage2,
            R.drawable.guidepage3
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Started from the splash screen's showGuide.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WelcomeActivity.class));
    }

    @Override
    public void initViews() {
        // Attaches this view to the presenter before initData builds the pager.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<View> views = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < guideImages.length; i++) {
            // Inflated without a parent because the adapter attaches each page to the pager later.
            View view = inflater.inflate(R.layout.view_guide_page, null, false);
            final ImageView guideImage = (ImageView) view.findViewById(R.id.iv_guide);
            guideImage.setImageResource(guideImages[i]);
            views.add(view);
        }
        // The adapter keeps this list, so pages are created once and reused as the pager scrolls
        // back and forth.
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        mViewpager.setAdapter(adapter);
        // Runs after setAdapter because the indicator's setViewPager rejects a pager that has no
        // adapter.
        initIndicator();
    }

    /**
     * 初始化指示器
     */
    private void initIndicator() {
        mIndicator.setStrokeColor(resolveColor(R.color.circle_page_indicator_stroke_color));
        mIndicator.setViewPager(mViewpager);
        // The listener goes on the indicator, which acts as the pager's listener once bound and
        // passes page events on.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three images only position 2 shows the button; positions 0 and 1 hide it.
                if (position == guideImages.length - 1) {
                    showViews(new View[]{mBtnWelcome});
                } else {
                    hideViews(new View[]{mBtnWelcome});
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btn_welcome)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_welcome) {
            finishWelcome();
        }
    }

    private void finishWelcome() {
        // Written before navigating, and finish then drops the guide from the back stack, so back
        // from the main screen does not return here.
        PrefsHub.setFirstIn(false);
        MainActivity.start(this);
        finish();
    }

    @Override
    public void hideLoading() {
        // Cancels any toast shown through App.
        App.cancelToast();
    }

    @Override
    public void showToast(int res) {
        FragmentToastHelper.show(this, res);
    }

    @Override
    public void showToast(int res, String arg) {
        FragmentToastHelper.show(this, res, arg);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void showError(String msg, String arg) {
    }

    // 内部类
    private static class GuidePagerAdapter extends PagerAdapter {
        private final List<View> pages;

        public GuidePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the page view itself as the item key, which is why isViewFromObject compares
            // by identity.
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same instance so it can be added again when the pager brings the page
            // back.
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }
    }
}
