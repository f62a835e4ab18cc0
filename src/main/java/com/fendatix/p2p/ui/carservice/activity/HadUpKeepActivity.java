/*
 * Shows a bottom sheet where the user enters a mileage and picks a date on three year, month and
 * day wheels for a maintenance record, then submits them through the presenter. start passes a
 * status and a flag in the intent, and initData reads them back and fills the wheels, showing
 * today's date in the content text. Changing year or month rebuilds the day list, and confirming
 * the wheels writes the picked date into that text. submitMileage checks the input and calls
 * presenter.commonUpKeep. onSubmitted, goBack and the close icon all finish the sheet, and the
 * flag decides whether the upkeep screen is reopened or a result event is posted.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.KeyboardUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.UpKeepBean;
import com.fendatix.p2p.event.PositionHolder;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.contract.UpKeepContract;
import com.fendatix.p2p.ui.carservice.presenter.UpKeepPresenter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 已做保养界面
 */
public class HadUpKeepActivity extends BaseZcActivity<UpKeepPresenter> implements UpKeepContract.View2 {

    @BindView(R.id.et_mail)
    EditText mEtMail;
    @BindView(R.id.iv_mail_clear)
    ImageView mIvMailClear;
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

    private ArrayList<String> yearItems = new ArrayList<>();
    private ArrayList<String> monthItems = new ArrayList<>();
    private ArrayList<String> dayItems = new ArrayList<>();
    /**
     * Status code from the launching intent. It is sent to the presenter with the mileage, and
     * goBack wraps it in a PositionHolder.
     */
    private int status;
    /**
     * True when opened from the upkeep screen. In that case goBack posts no event and onSubmitted
     * does not start UpKeepActivity.
     */
    private boolean isFromUpKeep;

    /**
     * 开启此界面
     */
    public static void start(Context context, int status, boolean isFromUpKeep) {
        Intent intent = new Intent(context, HadUpKeepActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("isFromUpKeepActivity", isFromUpKeep);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_to_bottom_car, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_had_upkeep;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }


    @Override
    public void initData() {
        initWheelData();
    }

    private void initWheelData() {
        // Missing extras default to status 0 and false.
        status = getIntent().getIntExtra("status", 0);
        isFromUpKeep = getIntent().getBooleanExtra("isFromUpKeepActivity", false);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        mIvMailClear.setVisibility(View.GONE);
        // The first date text is built from unpadded numbers (a fifth month gives "5"). After the
        // user confirms the wheels, the text uses the wheel strings instead.
        mTvContent.setText(year + "-" + month + "-" + day);

        // The isEmpty guards stop a second call from appending the lists again. For a current year
        // Y, the year list holds Y-5 through Y+4, ten entries with Y at index 5.
        if (yearItems.isEmpty()) {
            for (int i = year - 5; i < year + 5; i++) {
                yearItems.add(String.valueOf(i));
            }
        }

        if (monthItems.isEmpty()) {
            NotUpKeepActivity.fillMonths(monthItems);
        }

        // The day list starts sized for the current month; updateDayWheel resizes it later.
        int days = getDaysInMonth(year, month);
        if (dayItems.isEmpty()) {
            NotUpKeepActivity.fillDays(dayItems, days);
        }

        int yearCurrItem = yearItems.indexOf(String.valueOf(year));
        mWheelViewYear.setAdapter(new ArrayWheelAdapter<>(yearItems));
        mWheelViewYear.setCyclic(false);
        mWheelViewYear.setCurrentItem(yearCurrItem);
        mWheelViewYear.setLabel("年");
        mWheelViewYear.setOnItemSelectedListener(index -> {
            updateDayWheel();
        });

        // The month and day are zero-padded before the lookup, so indexOf finds them only if the
        // filled lists hold padded strings.
        String monthNew;
        if (month < 10) {
            monthNew = "0" + month;
        } else {
            monthNew = String.valueOf(month);
        }
        int monthCurrItem = monthItems.indexOf(monthNew);
        mWheelViewMonth.setAdapter(new ArrayWheelAdapter<>(monthItems));
        mWheelViewMonth.setCyclic(false);
        mWheelViewMonth.setCurrentItem(monthCurrItem);
        mWheelViewMonth.setLabel("月");
        mWheelViewMonth.setOnItemSelectedListener(index -> {
            updateDayWheel();
        });

        String dayNew;
        if (day < 10) {
            dayNew = "0" + day;
        } else {
            dayNew = String.valueOf(day);
        }
        int dayCurrItem = dayItems.indexOf(dayNew);
        mWheelViewDay.setAdapter(new ArrayWheelAdapter<>(dayItems));
        mWheelViewDay.setCyclic(false);
        mWheelViewDay.setCurrentItem(dayCurrItem);
        mWheelViewDay.setLabel("日");
        // Selecting a day needs no follow-up, because the day only matters when confirmDate reads
        // it.
        mWheelViewDay.setOnItemSelectedListener(index -> {

        });
    }

    @OnTextChanged(R.id.et_mail)
    public void textMobileChanged(CharSequence text) {
        // Shows the clear icon only while the field has text, so the icon hides again once
        // iv_mail_clear empties it.
        if (mEtMail.length() > 0) {
            mIvMailClear.setVisibility(View.VISIBLE);
        } else {
            mIvMailClear.setVisibility(View.GONE);
        }
    }

    /**
     * 提示天数变化滚轮
     */
    private void updateDayWheel() {
        int yearIndex = mWheelViewYear.getCurrentItem();
        String year = (String) mWheelViewYear.getAdapter().getItem(yearIndex);
        int monthIndex = mWheelViewMonth.getCurrentItem();
        String month = (String) mWheelViewMonth.getAdapter().getItem(monthIndex);
        int currentDay = mWheelViewDay.getCurrentItem();
        int maxDaysInMonth = getDaysInMonth(Integer.parseInt(year), Integer.parseInt(month));
        dayItems.clear();
        NotUpKeepActivity.fillDays(dayItems, maxDaysInMonth);
        if (currentDay + 1 > maxDaysInMonth) {
            mWheelViewDay.setCurrentItem(maxDaysInMonth - 1);
        } else {
            mWheelViewDay.setCurrentItem(currentDay);
        }
    }

    /**
     * Returns the number of days in a month, where month runs from 1 to 12. Rolling DATE back from
     * day 1 wraps within the same month to its last day without changing the month. For example,
     * month 2 of a leap year gives 29 and month 4 gives 30.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);//JAVA中月份对应的month是0-11
        calendar.set(Calendar.DATE, 1);//转到参数year,month那个月的第一天
        calendar.roll(Calendar.DATE, -1);//在本月内回滚一天，到达本月的最后一天。
        return calendar.get(Calendar.DATE);//返回天数。
    }

    @OnClick({R.id.tv_accomplish,
            R.id.tv_last_step,
            R.id.iv_close,
            R.id.iv_mail_clear,
            R.id.tv_content,
            R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_last_step:
                goBack();
                break;
            case R.id.tv_accomplish:
                submitMileage();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_mail_clear:
                mEtMail.setText("");
                break;
            case R.id.tv_content:
                // Tapping the date text only hides the keyboard; the date itself changes only
                // through btn_submit.
                KeyboardUtils.hideSoftInput(mEtMail);
                break;
            case R.id.btn_submit:
                confirmDate();
                break;
        }
    }

    /**
     * When not opened from the upkeep screen, it posts result code 24 carrying the status so a
     * listener can react.
     */
    private void goBack() {
        finish();
        if (!isFromUpKeep) {
            EventBusUtils.post(new ResultHolder(24, new PositionHolder(status)));
        }
    }

    /**
     * 提交保养公里数
     */
    private void submitMileage() {
        String mileageText = mEtMail.getText().toString();
        if (TextUtils.isEmpty(mileageText)) {
            showToast("请输入保养公里数~");
            return;
        }

        boolean isNumber = true;
        double mileage = 0;
        try {
            mileage = Double.valueOf(mileageText);
        } catch (Exception e) {
            isNumber = false;
        }

        if (!isNumber) {
            showToast("请输入正确保养公里数~");
            return;
        }

        if (!TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
            presenter.commonUpKeep(Long.parseLong(PrefsHub.getReservedUserSlotB()),
                    status,
                    mTvContent.getText().toString(),
                    mileage);
        }
    }

    /**
     * 确定日期
     */
    private void confirmDate() {
        // Reads each wheel's current item from its adapter and joins the three as year-month-day
        // text.
        int yearIndex = mWheelViewYear.getCurrentItem();
        String year = (String) mWheelViewYear.getAdapter().getItem(yearIndex);
        int monthIndex = mWheelViewMonth.getCurrentItem();
        String month = (String) mWheelViewMonth.getAdapter().getItem(monthIndex);
        int dayIndex = mWheelViewDay.getCurrentItem();
        String day = (String) mWheelViewDay.getAdapter().getItem(dayIndex);
        mTvContent.setText(year + "-" + month + "-" + day);
    }


    /**
     * Loading state is shown as a toast through App and cleared by cancelling that toast.
     */
    @Override
    public void showLoading(String toast) {
        App.showToast(this, toast);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        showToast(msg);
    }

    /**
     * Every exit path goes through here, so the sheet always leaves with the slide-down animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom_car);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the sheet can only be left through the close icon, the
        // last-step button or a successful submit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showUpKeep(UpKeepBean body) {
    }

    @Override
    public void onSubmitted() {
        finish();
        if (!TextUtils.isEmpty(PrefsHub.getReservedUserSlotB()) && !isFromUpKeep) {
            UpKeepActivity.start(this, Long.parseLong(PrefsHub.getReservedUserSlotB()));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the two launch values from the saved bundle, using the same keys as the intent
        // extras, before the base class setup runs.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
            isFromUpKeep = savedInstanceState.getBoolean("isFromUpKeepActivity");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
        outState.putBoolean("isFromUpKeepActivity", isFromUpKeep);
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent_60;
    }

    @Override
    public void showToast(int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
