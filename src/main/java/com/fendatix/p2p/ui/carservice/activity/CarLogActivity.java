/*
 * Shows a list of drive records with mileage and carbon totals, and lets the user pick the month
 * to view. initViews attaches the activity to the presenter and hands it today's date. initData
 * then fills the year and month labels from that date and builds a year-month picker. Picking a
 * month rewrites the shared date field, updates the labels and asks the presenter to reload from
 * the first page. The presenter answers through onRefreshData and showTotals, and the two totals
 * are kept across recreation in the saved-instance bundle.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListActivity;
import com.fendatix.p2p.bean.CarLogBean;
import com.fendatix.p2p.ui.carservice.adapter.CarLogAdapter;
import com.fendatix.p2p.ui.carservice.carlog.activity.CarPathDetailActivity;
import com.fendatix.p2p.ui.carservice.contract.LocationContract;
import com.fendatix.p2p.ui.carservice.presenter.DriveRecordPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CarLogActivity extends BaseZcListActivity<DriveRecordPresenter, CarLogAdapter> implements LocationContract.View2 {

    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.tv_total_mail)
    TextView mTvTotalMail;
    @BindView(R.id.mail_layout)
    LinearLayout mMailLayout;
    @BindView(R.id.tv_total_save)
    TextView mTvTotalSave;
    @BindView(R.id.save_layout)
    LinearLayout mSaveLayout;

    //总里程
    private double totalMileage;
    //总碳排放
    private double totalCarbon;

    /**
     * Selected day as yyyy-MM-dd text; updateDateText and initDatePicker split it on '-' and parse
     * each part by position, so it must keep exactly this shape once set.
     */
    private String date;
    /**
     * Built once in initDatePicker and null until then, which showDatePicker checks before showing
     * it.
     */
    private TimePickerView datePicker;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarLogActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The totals are read before super.onCreate so the fields hold the saved values before any
        // base setup runs; on a first launch both stay 0.
        if (savedInstanceState != null) {
            totalMileage = savedInstanceState.getDouble("totalMileage");
            totalCarbon = savedInstanceState.getDouble("totalCarbon");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
        // Today's date, in the same pattern that the picker and the labels split on.
        date = DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        // The selected date string goes to setDate. The picker callback repeats the same calls
        // for a new choice.
        presenter.setDate(date);
        presenter.setLoading(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_log;
    }

    @Override
    public void initAdapter() {
        adapter = new CarLogAdapter(this);
        // Rows of type 0 are ignored; any other row opens the path detail screen for its record's
        // id.
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            CarLogBean carLogBean = adapter.getItem(position);
            if (carLogBean.getType() == 0) {
                return;
            }
            CarPathDetailActivity.start(this, carLogBean.getRecordsBean().getId());
        });
    }

    @Override
    public void initData() {
        windowHelper.setTitle(R.string.carlog_title);
        updateDateText();
        initDatePicker();
    }

    private void initDatePicker() {
        Calendar calendar = DateUtils.parseCalendar(date, "yyyy-MM-dd");
        String temps[] = date.split("-");
        //可选年限 最小
        Calendar minCalendar = Calendar.getInstance();

        // The range runs from ten years back up to the current selection: for a date Y-M-D the
        // minimum is (Y-10, M-1, D) and the maximum is (Y, M-1, D), with the month lowered by one
        // because Calendar months start at 0.
        minCalendar.set(Integer.parseInt(temps[0]) - 10, Integer.parseInt(temps[1]) - 1, Integer.parseInt(temps[2]));
        //可选年限 最大
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.set(Integer.parseInt(temps[0]), Integer.parseInt(temps[1]) - 1, Integer.parseInt(temps[2]));

        // The picker, and with it its range and first selection, is built only once; later calls
        // leave it as it is.
        if (datePicker == null) {
            // The lambda parameter date is the chosen Date and shadows the field, so the field is
            // written through this.date.
            datePicker = new TimePickerView.Builder(this, (date, v) -> {
                this.date = DateUtils.formatTime(date.getTime(), "yyyy-MM-dd");
                updateDateText();
                presenter.setDate(this.date);
                presenter.setLoading(true);

                // Reloads with (0, 20) only after setDate, so the request follows the new date.
                presenter.loadData(0, PAGE_SIZE);
            }).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "") //年月日时分秒的单位
                    .isCenterLabel(false).setCancelColor(R.color.sel_pickview_cancel_color).setDividerColor(resolveColor(R.color.global_line_color)).setContentSize(21).setDate(calendar) //当前选中时间
                    .setRangDate(minCalendar, maxCalendar) //可选年限
                    .setDecorView((ViewGroup) null).build();
        }

    }

    private void showDatePicker() {
        if (datePicker != null) {
            datePicker.show();
        }
    }

    private void updateDateText() {
        // Before a date is set there is nothing to show, and the labels keep their layout text.
        if (TextUtils.isEmpty(this.date)) {
            return;
        }
        // For yyyy-MM-dd the first part is the year and the second is the zero-padded month, so a
        // month of 3 shows as 03月.
        String temps[] = date.split("-");
        mTvYear.setText(temps[0] + "年");
        mTvMonth.setText(temps[1] + "月");
    }

    @Override
    public void showLoading(String message) {
        // Loading messages use App's shared toast, which hideLoading cancels.
        App.showToast(this, message);
    }

    @Override
    public void onRefreshData(List records, boolean hasMore) {
        // A null list is treated as empty, which then leads to the empty state below.
        if (records == null) {
            records = new ArrayList();
        }
        adapter.setData(records);
        refreshLayout.finishRefresh();
        // Load-more stays enabled only while the presenter reports more pages.
        if (hasMore) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // The empty or content choice uses the adapter's count after the update, not the size of
        // the incoming list.
        if (adapter.getCount() == 0) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showContent();
        }
    }

    @Override
    public void onLoadMoreData(List records, boolean hasMore) {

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
    public void showTotals(double totalMileage, double totalCarbon) {
        // Stores the totals for onSaveInstanceState and prints them with String.valueOf, so 12.5
        // shows as 12.5KM and a whole 3 shows as 3.0KG.
        this.totalMileage = totalMileage;
        this.totalCarbon = totalCarbon;

        mTvTotalMail.setText(String.valueOf(totalMileage) + "KM");
        mTvTotalSave.setText(String.valueOf(totalCarbon) + "KG");
    }

    @OnClick({R.id.time_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the date bar is wired to this handler; it opens the picker built in initData.
            case R.id.time_layout:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same keys that onCreate reads back.
        outState.putDouble("totalMileage", totalMileage);
        outState.putDouble("totalCarbon", totalCarbon);
    }
}
