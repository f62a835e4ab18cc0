/*
 * Collects an idle period as a start time, an end time and repeat weekdays in a bottom sheet with
 * day, hour and minute wheels. The sure button drives two steps. The first press records the start
 * from the wheels and reveals the day wheel and the repeat row. The second press records the end,
 * checks the range and the repeat text, then passes all three values to the value listener and
 * dismisses. Tapping the repeat row opens SetRepeatTimeDialog as a child; its result is written
 * into the row's text, which is also where the repeat weeks are read back from.
 */
package com.fendatix.p2p.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.ToastUtils;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class SharePlanAddTimeDialog extends DialogFragment {

    public static final String TAG = "SharePlanAddTimeDialog";

    @BindView(R.id.wheelView_day)
    WheelView mWheelViewDay;
    @BindView(R.id.wheelView_hour)
    WheelView mWheelViewHour;
    @BindView(R.id.wheelView_minute)
    WheelView mWheelViewMinute;
    @BindView(R.id.day_layout)
    FrameLayout mDayLayout;
    @BindView(R.id.tv_set_week)
    NoDoubleClickTextView mTvSetWeek;
    @BindView(R.id.tv_cancel)
    NoDoubleClickTextView mTvCancel;
    @BindView(R.id.tv_sure)
    NoDoubleClickTextView mTvSure;
    @BindView(R.id.set_week_layout)
    LinearLayout mSetWeekLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Wheel contents; getPickedTime indexes them with the wheel positions, so they must stay in
     * step with the adapters built from them.
     */
    private ArrayList<String> days = new ArrayList<>();
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minutes = new ArrayList<>();

    /**
     * Start and end are strings such as "当日08:00" or "次日01:30": a day label followed by HH:mm.
     */
    private String startTime;
    private String endTime;
    private String repeatWeeks;

    private OnTimeValueSelectListener valueSelectListener;
    private OnTimeErrorListener errorListener;

    public static SharePlanAddTimeDialog newInstance() {
        Bundle bundle = new Bundle();
        SharePlanAddTimeDialog sharePlanAddTimeDialog = new SharePlanAddTimeDialog();
        sharePlanAddTimeDialog.setArguments(bundle);
        return sharePlanAddTimeDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null)
            setShowsDialog(false);
    }

    public void setOnValueSelectListener(OnTimeValueSelectListener valueSelectListener) {
        this.valueSelectListener = valueSelectListener;
    }

    public void setOnErrorListener(OnTimeErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public interface OnTimeValueSelectListener {
        void onValueSelected(String startTime, String endTime, String repeatWeeks);
    }

    public interface OnTimeErrorListener {
        void onError(String msg);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_shareplan_add_time, container, false);
        ButterKnife.bind(this, view);

        initWheelViews();
        return view;
    }

    private void setupWindow() {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initWheelViews() {
        // Each list is filled only when empty, so a view re-created on the same instance reuses
        // the lists instead of doubling their entries.
        if (days.isEmpty()) {
            days.add("当日");
            days.add("次日");
        }

        if (hours.isEmpty()) {
            for (int i = 0; i < 24; i++) {
                // Values below 10 get a leading zero, giving "00" to "23" and "00" to "59", so
                // times read as HH:mm.
                if (i < 10)
                    hours.add("0" + String.valueOf(i));
                else
                    hours.add(String.valueOf(i));
            }
        }
        if (minutes.isEmpty()) {
            for (int i = 0; i < 60; i++) {
                if (i < 10)
                    minutes.add("0" + String.valueOf(i));
                else
                    minutes.add(String.valueOf(i));
            }
        }

        mWheelViewDay.setAdapter(new ArrayWheelAdapter<>(days));
        mWheelViewDay.setCyclic(false);
        // All wheels start at index 0, so an untouched selection reads "当日00:00".
        mWheelViewDay.setCurrentItem(0);

        mWheelViewHour.setAdapter(new ArrayWheelAdapter<>(hours));
        mWheelViewHour.setCyclic(false);
        mWheelViewHour.setCurrentItem(0);
        mWheelViewHour.setLabel("时");

        mWheelViewMinute.setAdapter(new ArrayWheelAdapter<>(minutes));
        mWheelViewMinute.setCyclic(false);
        mWheelViewMinute.setCurrentItem(0);
        mWheelViewMinute.setLabel("分");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog: bottom gravity, full screen width, height
        // wrapping the content, with the dialog animation style.
        setupWindow();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.tv_set_week})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // A gone day layout marks the first step; this branch makes it visible, so every
                // later press takes the second branch.
                if (mDayLayout.getVisibility() == View.GONE) {
                    mTvSure.setText("确定");
                    mDayLayout.setVisibility(View.VISIBLE);
                    mTvTitle.setText("选择闲置结束时间");
                    // The wheels keep their positions, so the end step starts from the chosen
                    // start time.
                    startTime = getPickedTime();
                    mSetWeekLayout.setVisibility(View.VISIBLE);
                } else {
                    endTime = getPickedTime();
                    repeatWeeks = getRepeatWeeks();
                    // 继续检查时间合法性
                    if (!isValidTime()) {
                        if (errorListener != null)
                            errorListener.onError("请选择有效时间");
                        return;
                    } else {
                        if (!isRepeatSet()) {
                            ToastUtils.showToast("请选择重复时间");
                            return;
                        }
                    }
                    if (valueSelectListener != null)
                        valueSelectListener.onValueSelected(startTime, endTime, repeatWeeks);
                    dismiss();
                }
                break;
            case R.id.tv_set_week:
                showRepeatDialog();
                break;
        }
    }

    private void showRepeatDialog() {
        String current = mTvSetWeek.getText().toString();
        SetRepeatTimeDialog setRepeatTimeDialog = SetRepeatTimeDialog.newInstance(
                current.contains("重复时间") ? "" : current);
        setRepeatTimeDialog.setOnWeekSelectListener(weeks -> {
            // An empty result leaves the previous text, so unchecking every day does not clear the
            // row.
            if (!TextUtils.isEmpty(weeks))
                mTvSetWeek.setText(weeks);
        });
        // Shown through the child fragment manager so the repeat dialog is nested in this dialog.
        setRepeatTimeDialog.show(getChildFragmentManager(), TAG);
    }

    private String getPickedTime() {
        int dayIndex = mWheelViewDay.getCurrentItem();
        int hourIndex = mWheelViewHour.getCurrentItem();
        int minuteIndex = mWheelViewMinute.getCurrentItem();
        // Day index 1, hour 8 and minute 5 give "次日08:05".
        return days.get(dayIndex) + hours.get(hourIndex) + ":" + minutes.get(minuteIndex);
    }

    private boolean isRepeatSet() {
        String repeatWeeks = mTvSetWeek.getText().toString();
        // The repeat row counts as set once its text no longer contains the placeholder.
        return !repeatWeeks.contains("重复时间");
    }

    private String getRepeatWeeks() {
        return mTvSetWeek.getText().toString();
    }

    private boolean isValidTime() {
        long currentTimestamp = System.currentTimeMillis();
        String currentDate = DateUtils.formatTime(currentTimestamp, "yyyy-MM-dd");
        // Removing the day label leaves today's date plus the time, e.g. "<today> 22:00", for
        // DateUtils.minutesBetween to compare.
        String startTimeStr = currentDate + " " + startTime.replace("当日", "");
        String endTimeStr;
        if (endTime.contains("次日")) {
            // End times labelled 次日 go on the following date by adding 86 400 000 ms (one day), so
            // "当日22:00" to "次日00:30" compares 22:00 today with 00:30 tomorrow.
            endTimeStr = DateUtils.formatTime(currentTimestamp + 86400000L, "yyyy-MM-dd")
                    + " " + endTime.replace("次日", "");
        } else {
            endTimeStr = currentDate + " " + endTime.replace("当日", "");
        }
        long minutes = DateUtils.minutesBetween(startTimeStr, endTimeStr);
        return minutes >= 60; // 至少一个小时
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Added with commitAllowingStateLoss so showing after the host saved its state does not
        // throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
