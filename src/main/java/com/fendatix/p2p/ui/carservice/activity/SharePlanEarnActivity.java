/*
 * Shows an owner's earnings as a month calendar in the header of a list, where the list rows are
 * the orders of the picked day. The calendar's first selection and each month page change set
 * currentMonth and, when that month is not loaded yet, ask the presenter for it; only one request
 * runs at a time, tracked by loadingMonth. Each reply fills a per-month cache, grouping orders by
 * date, and puts per-day order counts on the calendar. Picking a day reads that cache to show the
 * day's count and sum, plus its orders when the detail row is expanded.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.ArithmeticUtils;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.OwnerProfitBean;
import com.fendatix.p2p.ui.carservice.adapter.OwnerProfitAdapter;
import com.fendatix.p2p.ui.carservice.contract.OwnerProfitContract;
import com.fendatix.p2p.ui.carservice.presenter.OwnerProfitPresenter;
import com.fendatix.p2p.ui.order.activity.OrderDetailActivity;
import com.necer.ncalendar.calendar.MonthCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 车主收益
 */
public class SharePlanEarnActivity extends BaseZcActivity<OwnerProfitPresenter> implements View.OnClickListener, OwnerProfitContract.View2 {

    /**
     * Taken from the launch intent or the saved state, and written back in onSaveInstanceState.
     */
    private int status;
    @BindView(R.id.listview)
    ListView mListView;

    /**
     * 首次回调时选中的日期
     */
    private String selectedDate;

    /**
     * 头布局
     */
    private View headerView;
    private TextView totalEarnView;
    private TextView monthEarnView;
    private TextView dateView;
    private ImageView nextButton;
    private ImageView previousButton;
    private LinearLayout detailLayout;
    private TextView detailView;
    private ImageView detailArrow;
    private MonthCalendar calendar;
    private String selectedDay;
    private String currentMonth;
    /**
     * Per-month results keyed by the calendar's year-month string; an entry is put in before its
     * request is sent and is marked loaded only when a reply for that same month arrives.
     */
    private Map<String, MonthEarn> monthCache = new HashMap<>();
    /**
     * 正在请求的月份，没有请求时为null
     */
    private String loadingMonth;
    /**
     * 是否是日历的第一次选中回调
     */
    private boolean firstSelectionPending = true;

    /**
     * 是否是刚设置初始值的第一次
     */
    private boolean initialDateNotSet = true;

    /**
     * 列表适配器
     */
    private OwnerProfitAdapter adapter;
    /**
     * Orders of the last shown day, kept so a later tap on the detail row can expand them; null
     * when that day has none.
     */
    private List<OwnerProfitBean.ListBean> orders;

    public static void launch(Context context, int status) {
        Intent intent = new Intent(context, SharePlanEarnActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A restored instance takes status from the saved state; a fresh one takes the intent
        // extra, falling back to 5.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
        } else {
            status = getIntent().getIntExtra("status", 5);
        }
        super.onCreate(savedInstanceState);
        monthCache.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_earn;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("我的收益");
        setupListView();
    }

    /**
     * 初始化列表
     */
    private void setupListView() {
        // The adapter starts with no items; rows appear only when a day's details are expanded.
        adapter = new OwnerProfitAdapter(this, null);
        bindHeaderViews();
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        // Position 0 is the header, so list position p maps to adapter item p - 1.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // 等于0是头布局
            if (position == 0) {
                return;
            }
            // 去订单页面
            OrderDetailActivity.start(this, -1, ((OwnerProfitBean.ListBean) adapter.getItem(position - 1)).getId());
        });
    }

    /**
     * 车主头布局
     */
    private void bindHeaderViews() {
        headerView = LayoutInflater.from(this).inflate(R.layout.view_earn_header, mListView, false);
        detailLayout = (LinearLayout) headerView.findViewById(R.id.detail_layout);
        totalEarnView = headerView.findViewById(R.id.tv_total_earn);
        monthEarnView = headerView.findViewById(R.id.tv_month_earn);
        dateView = headerView.findViewById(R.id.tv_date);
        nextButton = headerView.findViewById(R.id.iv_next);
        previousButton = headerView.findViewById(R.id.iv_previous);
        detailView = headerView.findViewById(R.id.tv_detail);
        detailArrow = headerView.findViewById(R.id.iv_detail_arrow);
        calendar = headerView.findViewById(R.id.monthCalendar);

        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        calendar.setDefaultSelect(false);
        /*
         * 监听日历点击回调 -- 选中的日期、年月
         * */
        calendar.setOnMonthCalendarChangedListener(dateTime -> {
            // 选中的日期和月份
            selectedDay = dateTime.toString("yyyy-MM-dd");
            String selectedMonth = dateTime.toString("yyyy-MM");

            // 第一次回调时记录选中的日期并请求当月数据
            if (firstSelectionPending) {
                selectedDate = selectedDay;
                // The flag flips to false here, so later selections skip this block; the cache
                // entry is made before the request so showOwnerProfit has a slot to fill.
                firstSelectionPending = !firstSelectionPending;
                currentMonth = selectedMonth;
                dateView.setText(getString(R.string.shareplan_earn_date, currentMonth.split("-")[0], currentMonth.split("-")[1]));
                // 请求当月数据
                MonthEarn monthEarn = new MonthEarn();
                monthCache.put(currentMonth, monthEarn);
                requestCurrentMonth();
            }

            if (monthCache.containsKey(selectedMonth)) {
                MonthEarn monthEarn = monthCache.get(selectedMonth);
                // A month with no reply yet, or whose reply had an empty list (dayMap then stays
                // null), shows zeros; selectedDay is a full yyyy-MM-dd key, like the dayMap keys
                // built from addTime.
                if (!monthEarn.loaded || !EmptyUtils.isNotEmpty(monthEarn.dayMap)) {
                    // 没有数据
                    showSummary(0, 0, null);
                } else {
                    if (monthEarn.dayMap.containsKey(selectedDay)) {
                        DayEarn dayEarn = monthEarn.dayMap.get(selectedDay);
                        showSummary(dayEarn.count, dayEarn.amount, dayEarn.orders);
                    } else {
                        // 没有收益
                        showSummary(0, 0, null);
                    }
                }
            } else {
                // 没有数据
                showSummary(0, 0, null);
            }
        });

        calendar.setOnMonthPageChangedListener(() -> {
            // 月切换后请求当月数据
            currentMonth = calendar.getCurrentYM();
            dateView.setText(getString(R.string.shareplan_earn_date, currentMonth.split("-")[0], currentMonth.split("-")[1]));
            // 有缓存
            if (monthCache.containsKey(currentMonth)) {
                MonthEarn monthEarn = monthCache.get(currentMonth);
                // 还没加载
                if (!monthEarn.loaded) {
                    requestCurrentMonth();
                } else {
                    monthEarnView.setText(String.valueOf(monthEarn.monthEarn));
                }
            } else {
                // 没有缓存就请求网络
                MonthEarn monthEarn = new MonthEarn();
                monthCache.put(currentMonth, monthEarn);
                requestCurrentMonth();
            }
        });
        // Starts the header with a zero summary and no arrow before any day is picked.
        showSummary(0, 0, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_previous:
                showPreviousMonth();
                break;
            case R.id.iv_next:
                showNextMonth();
                break;
            case R.id.detail_layout:
                // A day with zero orders cannot expand, so the arrow is removed; this matches only
                // a count of exactly 0, since a count such as 10 gives "当天完成 1".
                if (detailView.getText().toString().contains("当天完成 0")) {
                    collapseDetails();
                    detailArrow.setImageDrawable(null);
                    return;
                }

                // The tag holds the state: "expend" means expanded, while null (never toggled) or
                // "shrink" means collapsed, so the first tap expands.
                if (TextUtils.equals("expend", (String) detailArrow.getTag())) {
                    collapseDetails();
                } else {
                    expandDetails();
                }
                break;
            default:
                break;
        }
    }

    private void collapseDetails() {
        // Only the rows are cleared; orders is kept so a later expand can show them again.
        adapter.clear();
        detailArrow.setImageResource(R.drawable.icon_arrows_down);
        detailArrow.setTag("shrink");
    }

    private void expandDetails() {
        adapter.setItems(orders);
        detailArrow.setImageResource(R.drawable.icon_arrows_up);
        detailArrow.setTag("expend");
        // 滚动到列表底部
        mListView.postDelayed(() -> mListView.setSelection(adapter.getCount()), 100);
    }

    /**
     * 切换到上一个月
     */
    public void showPreviousMonth() {
        calendar.toLastPager();
    }

    /**
     * 点击下一个月
     */
    public void showNextMonth() {
        calendar.toNextPager();
    }

    /**
     * 显示选中日期的订单数、收益、详情
     *
     * @param size        订单数量
     * @param amount      收益
     * @param infoEntries 详情
     */
    private void showSummary(int size, double amount, List<OwnerProfitBean.ListBean> infoEntries) {
        String sizeStr = String.valueOf(size);
        String amountStr = "¥" + String.valueOf(amount);
        SpannableString spannableString = new SpannableString("当天完成 " + sizeStr + " 笔订单，当天收益 " + amountStr);
        // Colours the count and the amount: for size 3 and amount 12.5 the text is "当天完成 3
        // 笔订单，当天收益 ¥12.5", the prefix is 5 chars and the middle part 10, so the spans cover [5,6)
        // and [16,21).
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D37")), "当天完成 ".length(),
                "当天完成 ".length() + sizeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6D37")), "当天完成 ".length() + sizeStr.length() + " 笔订单，当天收益 ".length(),
                "当天完成 ".length() + sizeStr.length() + " 笔订单，当天收益 ".length() + amountStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailView.setText(spannableString);

        // 当前选中的日期没有订单
        if (EmptyUtils.isEmpty(infoEntries)) {
            collapseDetails();
            detailArrow.setImageDrawable(null);
        } else if (TextUtils.equals((String) detailArrow.getTag(), "expend")) {
            // 详情展开中，要更新
            adapter.setItems(infoEntries);
            detailArrow.setImageResource(R.drawable.icon_arrows_up);
        } else {
            detailArrow.setImageResource(R.drawable.icon_arrows_down);
        }
        orders = infoEntries;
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
    public void showError(String msg, String code) {
        // Clearing loadingMonth lets the next request go out; the month stays unloaded, so a later
        // page change asks for it again.
        loadingMonth = null;
        showToast(msg);
    }

    /**
     * 当前选中月的第一天
     */
    private String currentMonthStart() {
        return currentMonth + "-01";
    }

    /**
     * 请求当前月数据，同一时间只有一个请求
     */
    private void requestCurrentMonth() {
        // While a request is out new ones are dropped; showOwnerProfit then asks for currentMonth
        // if it is still unloaded, so quick page turns end in one request for the last month
        // shown.
        if (loadingMonth == null) {
            loadingMonth = currentMonth;
            presenter.loadOwnerProfit(currentMonthStart());
        }
    }

    @Override
    public void showOwnerProfit(OwnerProfitBean bean) {
        // The reply belongs to loadingMonth, not to currentMonth, which page changes may have
        // moved in the meantime.
        String month = loadingMonth;
        loadingMonth = null;
        // 已翻到其他月份，丢弃旧月数据并请求当前月
        if (!TextUtils.equals(month, currentMonth)) {
            if (monthCache.containsKey(currentMonth) && !monthCache.get(currentMonth).loaded) {
                requestCurrentMonth();
            }
            return;
        }
        // 月盈利
        if (monthCache.containsKey(currentMonth)) {
            MonthEarn monthEarn = monthCache.get(currentMonth);
            monthEarn.loaded = true;
            monthEarn.monthEarn = bean.getMonthEarn();
        }

        // 总盈利
        totalEarnView.setText(String.valueOf(bean.getAllEarn()));
        monthEarnView.setText(String.valueOf(bean.getMonthEarn()));
        // An empty list leaves dayMap null, which the selection listener treats as no data.
        if (EmptyUtils.isEmpty(bean.getList())) {
            return;
        }

        fillDayCounts(bean.getList());
        // 第一次有数据时选中首次回调的日期
        if (initialDateNotSet) {
            initialDateNotSet = false;
            calendar.setDate(selectedDate);
        }
    }

    /**
     * 填充每个日期可以展示的内容
     * 方法调用O(n2)
     *
     * @param itemEntries 盈利详情
     */
    private void fillDayCounts(List<OwnerProfitBean.ListBean> itemEntries) {
        // Builds two maps: monthEarn.dayMap groups orders by the date part of addTime, summing
        // count and amount for the selection listener; the ordered dayMap here counts orders per
        // two-digit day over the range from getCurrentMonthRange for the calendar labels, so an
        // addTime whose date ends in "-07" adds one to key "07" and shows "1单".
        int[] currentDays = calendar.getCurrentMonthRange();
        // 保持月内的所有天数有序
        LinkedHashMap<String, Integer> dayMap = new LinkedHashMap<>();
        for (int i = currentDays[0]; i <= currentDays[1]; i++) {
            // Single-digit days get a leading zero so keys match the day part of a yyyy-MM-dd
            // date: 7 becomes "07".
            if (i < 10) {
                dayMap.put("0" + i, 0);
            } else {
                dayMap.put(String.valueOf(i), 0);
            }
        }
        MonthEarn monthEarn = monthCache.get(currentMonth);
        monthEarn.dayMap = new HashMap<>();
        for (int i = 0; i < itemEntries.size(); i++) {
            String addTime = itemEntries.get(i).getAddTime();
            if (TextUtils.isEmpty(addTime)) {
                continue;
            }
            // 取日期部分
            String day = addTime.split(" ")[0];
            if (TextUtils.isEmpty(day)) {
                continue;
            }
            //有这一天
            if (monthEarn.dayMap.containsKey(day)) {
                DayEarn dayEarn = monthEarn.dayMap.get(day);
                dayEarn.count = dayEarn.count + 1;
                dayEarn.amount = ArithmeticUtils.add2(dayEarn.amount, itemEntries.get(i).getOrderEarn());
                dayEarn.orders.add(itemEntries.get(i));
            } else {
                DayEarn dayEarn = new DayEarn();
                dayEarn.count = 1;
                dayEarn.amount = itemEntries.get(i).getOrderEarn();
                dayEarn.orders.add(itemEntries.get(i));
                monthEarn.dayMap.put(day, dayEarn);
            }
            String date = day.split("-")[2];
            if (!TextUtils.isEmpty(date)) {
                for (String key : dayMap.keySet()) {
                    if (TextUtils.equals(key, date)) {
                        dayMap.put(key, dayMap.get(key) + 1);
                    }
                }
            }
        }
        // Values follow insertion order, so the labels run from the first to the last day of the
        // range.
        List<Integer> dataNum = new ArrayList<>(dayMap.values());
        // 添加后缀
        List<String> orderInfoList = new ArrayList<>(dataNum.size());
        for (Integer i : dataNum) {
            orderInfoList.add(i + "单");
        }
        calendar.setCurrentOrderInfoList(orderInfoList);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String text) {
        FragmentToastHelper.show(this, resId, text);
    }

    /**
     * Cache entry for one month: loaded turns true only on a matching reply, monthEarn holds the
     * monthly figure, and dayMap maps full dates to DayEarn and stays null until a reply has
     * orders.
     */
    public static class MonthEarn {

        private Map<String, DayEarn> dayMap;
        /**
         * 当月收益
         */
        private double monthEarn;

        private boolean loaded = false;
    }

    /**
     * Totals for one date built in fillDayCounts: each order adds 1 to count and its earnings to
     * amount, and is appended to orders.
     */
    public static class DayEarn {
        /**
         * 当天订单数量
         */
        private int count;
        /**
         * 当天收益
         */
        private double amount;
        /**
         * 订单列表
         */
        private List<OwnerProfitBean.ListBean> orders = new ArrayList<>();
    }
}
