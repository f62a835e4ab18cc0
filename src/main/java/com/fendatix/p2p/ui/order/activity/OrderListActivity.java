/*
 * Shows orders in five pages inside a CustomViewPager, one OrderListStatusFragment per status
 * value 1 to 5, with a RadioGroup of five buttons acting as tabs. tabIdMap ties each page index to
 * a button id. Swiping to a page checks its button, and tapping a button moves to its page and
 * reloads that page. Through EventBus, a ResultHolder with code 23 makes the page on screen
 * auto-refresh.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.CustomViewPagerAdapter;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.MapUtils;
import com.fendatix.lib.widget.CustomViewPager;
import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.ui.order.fragment.OrderListStatusFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 订单列表
 */
@BindEventBus
public class OrderListActivity extends BaseZcActivity {

    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;
    @BindView(R.id.rg_order)
    RadioGroup mRgOrder;

    private CustomViewPagerAdapter adapter;

    private List<Fragment> fragments;

    /**
     * Tab的标题
     */
    private int[] tabTitles = new int[]{
            R.string.orderlist_wait_handle, R.string.orderlist_handling,
            R.string.orderlist_wait_evaluate, R.string.orderlist_complete, R.string.orderlist_close};

    /**
     * 页面下标 -> 对应的RadioButton id
     */
    private final Map<Integer, Integer> tabIdMap = new HashMap<Integer, Integer>() {{
        // Page indexes 0..4 must follow the fragment order in initViews and the tabTitles order.
        // The map is read in both directions: index to button in onPageSelected, and button to
        // index in selectOrderFragment.
        put(0, R.id.rb_wait_handle);
        put(1, R.id.rb_handling);
        put(2, R.id.rb_wait_evaluate);
        put(3, R.id.rb_completed);
        put(4, R.id.rb_close);
    }};

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        windowHelper.setTitle(R.string.orderlist_title);

        fragments = new ArrayList<>();
        fragments.add(OrderListStatusFragment.newInstance(1));//待处理
        fragments.add(OrderListStatusFragment.newInstance(2));//进行中
        fragments.add(OrderListStatusFragment.newInstance(3));//待评价
        fragments.add(OrderListStatusFragment.newInstance(4));//已完成
        fragments.add(OrderListStatusFragment.newInstance(5));//已关闭

        adapter = new CustomViewPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments, tabTitles);
        // With five titles the limit is 4, so every page stays created whichever one is shown, and
        // swiping between them does not rebuild them.
        mViewpager.setOffscreenPageLimit(tabTitles.length - 1);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page index must have an entry in tabIdMap, because the looked-up Integer
                // is unboxed for check.
                mRgOrder.check(tabIdMap.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // RadioGroup.check only marks the button and fires no click, so selectOrderFragment does
        // not run here; the pager already starts on page 0.
        mRgOrder.check(R.id.rb_wait_handle);
    }

    @OnClick({R.id.rb_wait_handle, R.id.rb_handling, R.id.rb_wait_evaluate, R.id.rb_completed, R.id.rb_close})
    public void selectOrderFragment(View view) {
        // A reverse lookup in tabIdMap turns the clicked button id into its page; for example,
        // R.id.rb_handling gives 1.
        int index = MapUtils.getKeyByValue(tabIdMap, view.getId());
        // Passing false jumps to the page without animation. If the page changes, onPageSelected
        // then checks the same button again, which leaves the group as it is.
        mViewpager.setCurrentItem(index, false);
        // The reload runs on every tap, including a tap on the tab that is already shown.
        refreshFragment(index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder o) {
        // mViewpager is null before the views are bound and after unbinding clears it, so events
        // arriving at those times are ignored.
        if (mViewpager == null || o == null) {
            return;
        }
        // Only code 23 acts here; a ResultHolder with any other code is ignored.
        if (23 == o.getCode()) {
            int index = mViewpager.getCurrentItem();
            // The page on screen is refreshed through autoRefresh, while tab taps go through
            // reload in refreshFragment.
            OrderListStatusFragment fragment = (OrderListStatusFragment) adapter.getItem(index);
            fragment.autoRefresh();
        }
    }

    public void refreshFragment(int index) {
        // The cast relies on the adapter handing back the fragments added in initViews, all of
        // which are OrderListStatusFragment.
        OrderListStatusFragment fragment = (OrderListStatusFragment) adapter.getItem(index);
        fragment.reload();
    }
}
