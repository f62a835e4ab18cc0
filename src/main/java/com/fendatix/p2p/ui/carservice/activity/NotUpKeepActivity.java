/*
 * Presents a date picker that slides up from the bottom, with year, month and day wheels, and
 * sends the chosen date together with the status given at start to UpKeepPresenter. The wheels
 * open on today. Picking a year or month rebuilds the day list through daysInMonth. The submit
 * button copies the wheel choice into mTvContent, and the accomplish link sends whatever
 * mTvContent holds. A successful save arrives in onSubmitted, which closes this page and opens
 * UpKeepActivity; the last-step link instead closes the page and posts an event carrying the
 * status.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.UpKeepBean;
import com.fendatix.p2p.event.PositionHolder;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.presenter.UpKeepPresenter;
import com.fendatix.p2p.ui.carservice.contract.UpKeepContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotUpKeepActivity extends BaseZcActivity<UpKeepPresenter> implements UpKeepContract.View2 {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_last_step)
    TextView mTvLastStep;
    @BindView(R.id.tv_accomplish)
    TextView mTvAccomplish;
    @BindView(R.id.input_layout)
    LinearLayout mInputLayout;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.wheelView_year)
    WheelView mWheelViewYear;
    @BindView(R.id.wheelView_month)
    WheelView mWheelViewMonth;
    @BindView(R.id.wheelView_day)
    WheelView mWheelViewDay;

    /**
     * Value passed to start(). setupWheelViews reads it from the intent, onSaveInstanceState keeps
     * it across recreation, and it is sent both to commonUpKeep and in the last-step event.
     */
    private int status;
    /**
     * Wheel contents as strings. Months and days are zero-padded to two digits and years are not.
     * Each list is filled only while it is empty, so a second setupWheelViews call does not append
     * duplicates.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    private ArrayList<String> monthList = new ArrayList<>();
    private ArrayList<String> dayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_upkeep;
    }

    /**
     * Opens the page with a slide-in from the bottom. The transition is applied only when the
     * caller is an Activity, since a plain Context has no overridePendingTransition.
     */
    public static void start(Context context, int status) {
        Intent intent = new Intent(context, NotUpKeepActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_to_bottom_car, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores status from saved state before super.onCreate runs.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        setupWheelViews();
    }

    private void setupWheelViews() {
        // status is taken from the intent here, so it overwrites the value restored in onCreate; a
        // missing extra gives 0.
        status = getIntent().getIntExtra("status", 0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // The initial text is unpadded, e.g. 2024-3-5, while showSelectedDate later writes
        // 2024-03-05; accomplish sends whichever form is current.
        mTvContent.setText(year + "-" + month + "-" + day);
        if (yearList.isEmpty()) {
            // Ten years, from five before the current year to four after it; for 2024 that is 2019
            // through 2028, which puts the current year at index 5.
            for (int idx = (year - 5); idx < (year + 5); idx++) {
                yearList.add(String.valueOf(idx));
            }
        }
        if (monthList.isEmpty()) {
            fillMonths(monthList);
        }
        // The day list starts sized for the current month only; refreshDays resizes it when the
        // year or month wheel changes.
        int days = daysInMonth(year, month);
        if (dayList.isEmpty()) {
            fillDays(dayList, days);
        }
        int yearPos = yearList.indexOf(String.valueOf(year));
        mWheelViewYear.setAdapter(new ArrayWheelAdapter<>(yearList));
        mWheelViewYear.setCyclic(false);
        mWheelViewYear.setCurrentItem(yearPos);
        mWheelViewYear.setLabel("年");
        mWheelViewYear.setOnItemSelectedListener(index -> refreshDays());

        String monthStr = String.valueOf(month);
        // The padding matches the strings fillMonths produces: March gives "03" at index 2.
        // Without it indexOf would return -1.
        if (month < 10) {
            monthStr = "0" + String.valueOf(month);
        }
        int monthPos = monthList.indexOf(monthStr);
        mWheelViewMonth.setAdapter(new ArrayWheelAdapter<>(monthList));
        mWheelViewMonth.setCyclic(false);
        mWheelViewMonth.setCurrentItem(monthPos);
        mWheelViewMonth.setLabel("月");
        mWheelViewMonth.setOnItemSelectedListener(index -> refreshDays());

        String dayStr = String.valueOf(day);
        if (day < 10) {
            dayStr = "0" + String.valueOf(day);
        }
        int dayPos = dayList.indexOf(dayStr);
        mWheelViewDay.setAdapter(new ArrayWheelAdapter<>(dayList));
        mWheelViewDay.setCyclic(false);
        mWheelViewDay.setCurrentItem(dayPos);
        // The day wheel gets no selection listener because only the year and month affect how many
        // days exist.
        mWheelViewDay.setLabel("日");
    }

    /**
     * Appends 01 to 12 and ignores a null list. Existing entries are kept, so callers pass an
     * empty list.
     */
    public static void fillMonths(List<String> list) {
        if (list == null) return;
        for (int idx = 1; idx <= 12; idx++) {
            if (idx < 10) {
                list.add("0" + String.valueOf(idx));
            } else {
                list.add(String.valueOf(idx));
            }
        }
    }

    /**
     * Appends 01 up to max, padded the same way as the months; a max of 0 or less adds nothing.
     */
    public static void fillDays(List<String> list, int max) {
        if (list == null) return;
        for (int idx = 1; idx <= max; idx++) {
            if (idx < 10) {
                list.add("0" + String.valueOf(idx));
            } else {
                list.add(String.valueOf(idx));
            }
        }
    }

    /**
     * Parses the year and month strings shown on their wheels ("02" gives 2) and rebuilds dayList
     * for that month's length. The old day index is kept while it is still valid and otherwise
     * clamped to the last day: index 30 (the 31st), on a move to February 2023, becomes index 27.
     */
    private void refreshDays() {
        int idxYear = mWheelViewYear.getCurrentItem();
        String yearStr = (String) mWheelViewYear.getAdapter().getItem(idxYear);
        int idxMonth = mWheelViewMonth.getCurrentItem();
        String monthStr = (String) mWheelViewMonth.getAdapter().getItem(idxMonth);
        int oldDay = mWheelViewDay.getCurrentItem();
        int days = daysInMonth(Integer.parseInt(yearStr), Integer.parseInt(monthStr));
        // Cleared first because fillDays only appends.
        dayList.clear();
        fillDays(dayList, days);
        if ((oldDay + 1) > days) {
            mWheelViewDay.setCurrentItem(days - 1);
        } else {
            mWheelViewDay.setCurrentItem(oldDay);
        }
    }

    // Rolling the first day back by one yields the last day of the same month.
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Months arrive as 1 to 12, while Calendar counts from 0.
        calendar.set(Calendar.MONTH, month - 1);
        // Day 1 is set before the fields are resolved, so today's day, say the 31st, cannot push a
        // short target month forward.
        calendar.set(Calendar.DATE, 1);
        // roll changes only the day field and wraps within the month, so from 1 February 2024 it
        // lands on the 29th.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    @OnClick({R.id.tv_last_step, R.id.tv_accomplish, R.id.btn_submit, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_last_step:
                finish();
                // The event carries result code 24 and wraps status in a PositionHolder.
                EventBusUtils.post(new ResultHolder(24, new PositionHolder(status)));
                break;
            case R.id.tv_accomplish:
                // Nothing is sent when no id is stored. A stored value that is not a number makes
                // parseLong throw NumberFormatException. The date sent is the current text of
                // mTvContent.
                if (!TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
                    presenter.commonUpKeep(Long.parseLong(PrefsHub.getReservedUserSlotB()),
                            status, mTvContent.getText().toString(), 0.0);
                }
                break;
            case R.id.btn_submit:
                // Only copies the wheel choice into mTvContent; nothing is sent until accomplish
                // is tapped.
                showSelectedDate();
                break;
            case R.id.iv_close:
                // Close leaves without posting the event that last step sends.
                finish();
                break;
        }
    }

    /**
     * Joins the three selected wheel strings with hyphens. Month and day come padded from their
     * lists, e.g. 2024-03-05.
     */
    private void showSelectedDate() {
        int idxYear = mWheelViewYear.getCurrentItem();
        String yearStr = (String) mWheelViewYear.getAdapter().getItem(idxYear);
        int idxMonth = mWheelViewMonth.getCurrentItem();
        String monthStr = (String) mWheelViewMonth.getAdapter().getItem(idxMonth);
        int idxDay = mWheelViewDay.getCurrentItem();
        String dayStr = (String) mWheelViewDay.getAdapter().getItem(idxDay);
        mTvContent.setText(yearStr + "-" + monthStr + "-" + dayStr);
    }

    @Override
    public void showLoading(String msg) {
        // The loading message is shown as a toast, which hideLoading cancels.
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String message, String method) {
        showToast(message);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish call, so each way out slides the page down.
        overridePendingTransition(0, R.anim.slide_out_to_bottom_car);
    }

    // The back key is swallowed; the page is left through its own buttons.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getStatusBarColor() {
        // Returns a colour resource id, not a colour value.
        return R.color.transparent_60;
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void onSubmitted() {
        // Closes this page, then starts UpKeepActivity with the stored id; if no id is stored, the
        // page just closes.
        finish();
        if (!TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
            UpKeepActivity.start(this, Long.parseLong(PrefsHub.getReservedUserSlotB()));
        }
    }

    @Override
    public void showUpKeep(UpKeepBean data) {

    }

    @Override
    public void showToast(int resId, String message) {
        FragmentToastHelper.show(this, resId, message);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("status", status);
    }
}
