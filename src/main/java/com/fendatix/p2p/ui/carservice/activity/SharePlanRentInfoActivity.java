/*
 * Runs the rental-details step of publishing a car for sharing. It shows and edits the rental time
 * slots, per-minute price, minimum return charge, pickup location, parking spot and contact
 * phones, then hands them to the presenter for release. Car data comes from the launching intent,
 * from saved state, or from a presenter lookup by an id stored in PrefsHub. fillData spreads that
 * data over the form and records the allowed price and charge ranges. Time slots travel as a
 * compact string: parseTimeSlots turns it into at most three display rows, buildTimeParam turns
 * the rows back, and the picker screen sends replacement rows over EventBus. The pickup address
 * comes from asynchronous reverse geocoding or a map pick, and submit validates the form before
 * the e-contract and rental-notice dialogs lead to doSubmit.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.ArithmeticUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.SplitUtils;
import com.fendatix.lib.util.StringUtil;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.amap.AmapUtils;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.AddCarInfoBean;
import com.fendatix.p2p.bean.CarInfoSubmitBean;
import com.fendatix.p2p.bean.SharePlanAddTimeBean;
import com.fendatix.p2p.dialog.RentInfoDialog;
import com.fendatix.p2p.dialog.TSignDialog;
import com.fendatix.p2p.event.SharePlanTimeList;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.presenter.CarInfoPresenter;
import com.fendatix.p2p.ui.carservice.contract.AddCarFormContract;
import com.fendatix.p2p.widget.StepIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 出租信息——填写时间段，价格，地点
 */
@BindEventBus
public class SharePlanRentInfoActivity extends BaseZcActivity<CarInfoPresenter> implements
        GeocodeSearch.OnGeocodeSearchListener, AddCarFormContract.View2 {

    @BindView(R.id.step_layout)
    RelativeLayout mStepLayout;

    @BindView(R.id.tv_location)
    TextView mTvLocation;

    @BindView(R.id.iv_location)
    ImageView mIvLocation;

    @BindView(R.id.address_location_layout)
    LinearLayout mAddressLocationLayout;
    @BindView(R.id.line_location)
    View mLineLocation;
    @BindView(R.id.tv_out_time_ele)
    TextView mTvOutTimeEle;
    @BindView(R.id.ck_tips)
    CheckBox mCkTips;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    @BindView(R.id.period_layout)
    RelativeLayout mPeriodLayout;
    @BindView(R.id.tv_period1)
    TextView mTvPeriod1;
    @BindView(R.id.tv_title1)
    TextView mTvTitle1;
    @BindView(R.id.tv_week1)
    TextView mTvWeek1;

    @BindView(R.id.period_layout2)
    RelativeLayout mPeriodLayout2;
    @BindView(R.id.tv_period2)
    TextView mTvPeriod2;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.tv_week2)
    TextView mTvWeek2;

    @BindView(R.id.period_layout3)
    RelativeLayout mPeriodLayout3;
    @BindView(R.id.tv_period3)
    TextView mTvPeriod3;
    @BindView(R.id.tv_title3)
    TextView mTvTitle3;
    @BindView(R.id.tv_week3)
    TextView mTvWeek3;

    @BindView(R.id.time_layout)
    RelativeLayout mTimeLayout;
    @BindView(R.id.tv_one_day_price_count)
    TextView mTvOneDayPriceCount;
    @BindView(R.id.et_rent_sum)
    EditText mEtRentSum;
    @BindView(R.id.et_elec_percent)
    EditText mEtElecPercent;
    @BindView(R.id.et_parking_lot)
    EditText mEtParkingLot;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_urgency_phone)
    EditText mEtUrgencyPhone;
    /**
     * Container for the slot rows; it is visible only while at least one slot is shown.
     */
    @BindView(R.id.total_period_layout)
    LinearLayout mTotalPeriodLayout;
    @BindView(R.id.tv_rent_sum_tips)
    TextView mTvRentSumTips;
    @BindView(R.id.tv_elec_percent_tips)
    TextView mTvElecPercentTips;
    @BindView(R.id.tv_set_time_title)
    TextView mTvSetTimeTitle;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.address_detail_layout)
    LinearLayout mAddressDetailLayout;

    /**
     * 流程类型：0 时步骤指示停在第 2 步，其他值停在第 1 步
     */
    private int processMode = 0;
    /**
     * Car data as loaded, and the live target of the price watcher, whose minute price feeds the
     * daily-price text. It is null until an intent extra, saved state or showAddCarInfo provides
     * it.
     */
    private AddCarInfoBean carInfo;
    /**
     * Request body that doSubmit fills and passes to releaseCar. It arrives only through the
     * intent or saved state, and a map pick writes coordinates into it right away.
     */
    private CarInfoSubmitBean submitInfo;

    /**
     * Bounds parsed from the car's minute-price section in fillData; submit accepts a price only
     * inside them, both ends included.
     */
    private float maxMinutePrice;
    private float minMinutePrice;
    /**
     * Inclusive bounds for the return charge percentage, parsed from the car's section string in
     * fillData.
     */
    private int maxElecPercent;
    private int minElecPercent;

    /**
     * The three extra keys must match the keys read in onCreate and written in
     * onSaveInstanceState; the beans travel as Parcelables.
     */
    public static void startSharePlanRentInfo(Context context, AddCarInfoBean carInfoBean,
                                              CarInfoSubmitBean submitInfoBean, int processMode) {
        Intent intent = new Intent(context, SharePlanRentInfoActivity.class);
        intent.putExtra("carInfoBean", carInfoBean);
        intent.putExtra("carInfoSubmitBean", submitInfoBean);
        intent.putExtra("processMode", processMode);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_rent_info;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes precedence over the intent, so a recreated screen keeps the beans as
        // they were when saved, under the same keys.
        if (savedInstanceState != null) {
            carInfo = savedInstanceState.getParcelable("carInfoBean");
            submitInfo = savedInstanceState.getParcelable("carInfoSubmitBean");
            processMode = savedInstanceState.getInt("processMode");
        } else {
            carInfo = getIntent().getParcelableExtra("carInfoBean");
            submitInfo = getIntent().getParcelableExtra("carInfoSubmitBean");
            processMode = getIntent().getIntExtra("processMode", 0);
        }

        // The fields are filled before super.onCreate, ahead of any setup it triggers that reads
        // processMode or carInfo.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The view is attached first so that presenter callbacks such as showAddCarInfo and
        // onSubmitted can reach this screen.
        presenter.attachView(this);
    }

    @Override
    public void initData() {

        windowHelper.setTitle(R.string.shareplan_title);

        // The search client must exist before setupInputs runs, because fillData may start a
        // reverse geocode through it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        setupInputs();
    }

    private void setupInputs() {
        StepIndicator stepIndicator = new StepIndicator(mStepLayout, processMode);
        if (processMode == 0) {
            stepIndicator.setCurrentStep(2);
        } else {
            stepIndicator.setCurrentStep(1);
        }

        // Without a car bean, the car id saved in PrefsHub is fetched, and the answer arrives
        // later in showAddCarInfo, which calls fillData. An empty id leaves the form unfilled.
        if (carInfo == null) {
            String id = PrefsHub.getReservedUserSlotB();
            if (!TextUtils.isEmpty(id)) {
                presenter.getCarInfo(Long.parseLong(id));
            }
        } else {
            fillData(carInfo);
        }

        // When carInfo is already present, fillData runs before this watcher is attached, so its
        // setText is not echoed back. A later fillData from showAddCarInfo does pass through the
        // watcher.
        mEtRentSum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String minuteStr = editable.toString();
                // Clearing the field leaves the car's last minute price and the daily-price text
                // unchanged.
                if (TextUtils.isEmpty(minuteStr)) {
                    return;
                }

                float minute_price;
                try {
                    minute_price = Float.parseFloat(minuteStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Text that is not a number, such as a lone ".", counts as 0, so the daily
                    // price then shows 0.
                    minute_price = 0;
                }

                if (carInfo != null) {
                    carInfo.setMinutePrice(minute_price);

                    showDailyPrice(carInfo);
                }

            }
        });
    }

    /**
     * Copies a car bean into every form field and records the accepted price and charge ranges
     * that submit checks. It also starts a reverse geocode whose address lands in mTvLocation
     * later, in onRegeocodeSearched.
     */
    private void fillData(AddCarInfoBean carInfoBean) {
        if (TextUtils.isEmpty(carInfoBean.getTimes())) {
            mTotalPeriodLayout.setVisibility(View.GONE);
        } else {
            mTotalPeriodLayout.setVisibility(View.VISIBLE);
        }

        parseTimeSlots(carInfoBean.getTimes());

        if (!TextUtils.isEmpty(carInfoBean.getGetLatitude())
                && !TextUtils.isEmpty(carInfoBean.getGetLongitude())) {
            // Coordinates are stored as strings and parsed with Double.valueOf; the address lookup
            // runs asynchronously.
            reverseGeocode(new LatLng(Double.valueOf(carInfoBean.getGetLatitude()), Double.valueOf(carInfoBean.getGetLongitude())));
        }

        showDailyPrice(carInfoBean);

        // The float price becomes text, e.g. 0.5f becomes "0.5". The cursor is then moved to the
        // end of the text.
        String rentSum = String.valueOf(carInfoBean.getMinutePrice());
        if (!TextUtils.isEmpty(rentSum)) {
            mEtRentSum.setText(rentSum);

            mEtRentSum.setSelection(mEtRentSum.getText().toString().length());
        }

        // The per-percent charge for returning below the minimum is taken from the bean as it
        // stands.
        String outTimeTips = "租客还车时电量低于您设置的最低电量时，系统会按1%电量" + carInfoBean.getOutTimeEle() + "元进行收取。（此金额不参与分成，全由车主获得）";
        mTvOutTimeEle.setText(outTimeTips);

        String elecPercent = carInfoBean.getRetEle();
        if (!TextUtils.isEmpty(elecPercent)) {
            mEtElecPercent.setText(elecPercent);

            mEtElecPercent.setSelection(mEtElecPercent.getText().toString().length());
        }

        // The section has the form "min~max"; for "0.3~1.2" the bounds become 0.3 and 1.2 and the
        // hint reads ¥0.3~¥1.2. An empty side leaves that bound unchanged.
        SplitUtils.Pair2 range = SplitUtils.split(carInfoBean.getMinutePriceSection(), "~");
        if (!TextUtils.isEmpty(range.first)) {
            minMinutePrice = Float.valueOf(range.first);
        }
        if (!TextUtils.isEmpty(range.second)) {
            maxMinutePrice = Float.valueOf(range.second);
        }
        String mRentSumTips = "（请在¥" + range.first + "~¥" + range.second + "/分钟区域内设置）";
        mTvRentSumTips.setText(mRentSumTips);

        // The same split is applied to the return charge, e.g. "20~80" gives 20 and 80. Parsing
        // uses Integer.parseInt, so a side with a decimal point would throw.
        range = SplitUtils.split(carInfoBean.getRetEleSection(), "~");
        if (!TextUtils.isEmpty(range.first)) {
            minElecPercent = Integer.parseInt(range.first);
        }
        if (!TextUtils.isEmpty(range.second)) {
            maxElecPercent = Integer.parseInt(range.second);
        }
        String mElecPercentTips = "（请在" + range.first + "~" + range.second + "%区域内设置）";
        mTvElecPercentTips.setText(mElecPercentTips);

        // The stored address joins location and spot as "<location>,车位：<spot>", the form doSubmit
        // writes. Only the part after the separator goes into the parking field, e.g. "B2-15";
        // without the separator the whole address is used.
        if (!TextUtils.isEmpty(carInfoBean.getGetAddress())) {
            if (carInfoBean.getGetAddress().contains(",车位：")) {
                mEtParkingLot.setText(carInfoBean.getGetAddress().split(",车位：")[1]);
            } else {
                mEtParkingLot.setText(carInfoBean.getGetAddress());
            }
        }

        if (!TextUtils.isEmpty(carInfoBean.getPhone())) {
            mEtPhone.setText(carInfoBean.getPhone());
        }

        // The emergency phone falls back to the last one that submit saved in PrefsHub.
        if (!TextUtils.isEmpty(carInfoBean.getEmergencyContact())) {
            mEtUrgencyPhone.setText(carInfoBean.getEmergencyContact());
        } else {
            mEtUrgencyPhone.setText(PrefsHub.getEmergencyMobile());
        }
    }

    /**
     * Builds the daily-rate text as minute price × 60 × 24 × the car's day-price factor, rounded
     * to 2 places. For example, 0.5 per minute with factor 0.8 gives 0.5 × 1440 × 0.8 = 576.
     */
    private void showDailyPrice(AddCarInfoBean mCarInfo) {
        String priceRule = "天租价格（租客实际租车时间满24小时即可享受此价格）为您的分钟价格*60*24*" + mCarInfo.getOneDayPriceCount();
        String dailyPrice = "，即可为" + ArithmeticUtils.round(ArithmeticUtils.multiply(mCarInfo.getMinutePrice(), 60d, 24d, mCarInfo.getOneDayPriceCount()), 2) + "元。";
        String feeNote = "平台将收取订单租金（包括超时罚金）20%作为管理服务费及中介费。若租客超时还车，系统自动按您分钟金额的2倍收取。";
        mTvOneDayPriceCount.setText(priceRule + dailyPrice + feeNote);
    }

    /**
     * 解析时间段
     * 各时间段以 ";" 分隔，每段格式：
     * 星期数字 开始时间,次日标记 结束时间
     * 星期数字中 0 为周日，次日标记为 1 表示结束时间在次日
     */
    private void parseTimeSlots(String times) {
        // Empty input returns before showTimeSlots, so the current rows stay as they are instead
        // of being cleared.
        if (TextUtils.isEmpty(times)) return;

        List<SharePlanAddTimeBean> entitys = new ArrayList<>();
        String[] periods = times.split(";");
        for (int i = 0; i < periods.length; i++) {
            // Empty pieces, such as the one after a trailing ";", are skipped.
            if (TextUtils.isEmpty(periods[i])) continue;

            // An entry such as "135 08:00,1 06:00" becomes the week "周一 周三 周五" and the period
            // "当日08:00 至 次日06:00". Each half is split on its first comma.
            String[] days = periods[i].split(",");

            // 当日
            String dayString = "";
            // 周期
            StringBuilder weekString = new StringBuilder();
            if (!TextUtils.isEmpty(days[0])) {
                String day = days[0].split(" ")[0];
                if (!TextUtils.isEmpty(day)) {
                    // Matching uses contains, so digit order and repeats don't matter: "531" and
                    // "135" give the same week text, always ordered Monday to Saturday, then
                    // Sunday.
                    if (day.contains("1")) {
                        weekString.append("周一");
                        weekString.append(" ");
                    }
                    if (day.contains("2")) {
                        weekString.append("周二");
                        weekString.append(" ");
                    }
                    if (day.contains("3")) {
                        weekString.append("周三");
                        weekString.append(" ");
                    }
                    if (day.contains("4")) {
                        weekString.append("周四");
                        weekString.append(" ");
                    }
                    if (day.contains("5")) {
                        weekString.append("周五");
                        weekString.append(" ");
                    }
                    if (day.contains("6")) {
                        weekString.append("周六");
                        weekString.append(" ");
                    }
                    if (day.contains("0")) {
                        weekString.append("周日");
                        weekString.append(" ");
                    }
                }

                // The second space-separated token is the start time. Each half must contain a
                // space, or indexing token 1 throws.
                dayString = "当日" + days[0].split(" ")[1];
            }

            // 次日
            String nextDayString = "";
            if (!TextUtils.isEmpty(days[1])) {
                String day = days[1].split(" ")[0];
                // Only a flag of exactly "1" marks the end time as next day; any other flag is
                // shown as the same day.
                if (TextUtils.equals(day, "1")) {
                    nextDayString = "次日" + days[1].split(" ")[1];
                } else {
                    nextDayString = "当日" + days[1].split(" ")[1];
                }
            }

            SharePlanAddTimeBean entity = new SharePlanAddTimeBean();
            String time = dayString + " 至 " + nextDayString;
            entity.setPeriod(time);
            // trim drops the trailing space left after the last weekday.
            entity.setWeek(weekString.toString().trim());

            entitys.add(entity);
        }

        showTimeSlots(entitys);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code passed to GDMapActivity.startForResult in onClick. The picked
        // POI becomes selectedPoi, which doSubmit prefers over the car's stored coordinates, and
        // the same point serves as both pickup and return.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            selectedPoi = data.getParcelableExtra("result");
            String address = selectedPoi.getTitle();

            if (submitInfo != null) {
                submitInfo.setGetLatitude(String.valueOf(selectedPoi.getLatLonPoint().getLatitude()));
                submitInfo.setGetLongitude(String.valueOf(selectedPoi.getLatLonPoint().getLongitude()));

                submitInfo.setRetLatitude(String.valueOf(selectedPoi.getLatLonPoint().getLatitude()));
                submitInfo.setRetLongitude(String.valueOf(selectedPoi.getLatLonPoint().getLongitude()));
            }

            // The POI title, not a full formatted address, is what the location field shows.
            mTvLocation.setText(address);
        }
    }

    @OnClick({R.id.tv_location, R.id.iv_location, R.id.time_layout, R.id.btn_submit, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
            case R.id.tv_location:
                // 跳转到地图选点
                GDMapActivity.startForResult(this, this, 1001);

                break;
            case R.id.time_layout:
                // The current rows are handed to the picker, and its choice comes back as an event
                // with code 34 to onEventReceived.
                SharePlanAddTimeActivity.startSharePlanAddTime(this, periodList);

                break;
            case R.id.tv_protocol:
                // The agreement page address is read from the app configuration.
                SimpleWebActivity.start(SharePlanRentInfoActivity.this, "蓝途出行车主出租协议", App.getConfig().rentProtocolUrl);
                break;

            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast: time slots,
     * price range, location, parking spot, return charge range, contact phone, emergency phone and
     * the agreement box. Only when all of them pass does it save the emergency phone and continue
     * to the signing and notice checks.
     */
    private void submit() {
        String times = buildTimeParam();
        // An empty periodList yields "", which means no slot has been chosen.
        if (TextUtils.isEmpty(times)) {
            showToast("请选择时间段");
            return;
        }
        String rentSum = mEtRentSum.getText().toString();
        if (StringUtil.isEmpty(rentSum)) {
            showToast("请输入每分钟收费金额");
            return;
        } else {
            try {
                Float price = Float.valueOf(rentSum);
                // With bounds 0.3~1.2, the prices 0.2 and 1.3 are refused while 0.3 and 1.2 pass,
                // so both bounds are inclusive.
                if (ArithmeticUtils.subtract2(minMinutePrice, price) > 0 || ArithmeticUtils.subtract2(price, maxMinutePrice) > 0) {
                    showToast("您输入金额不正确");
                    return;
                }
            } catch (NumberFormatException e) {
                showToast("您输入金额不正确");
                return;
            }
        }
        // The location text comes from reverse geocoding or a map pick, so it stays empty until
        // one of them has set it.
        if (StringUtil.isEmpty(mTvLocation.getText().toString())) {
            showToast("请输入地址");
            return;
        }
        if (StringUtil.isEmpty(mEtParkingLot.getText().toString())) {
            showToast("请输入停车位具体地址");
            return;
        }
        String elec = mEtElecPercent.getText().toString();
        if (StringUtil.isEmpty(elec)) {
            showToast("请设置还车电量");
            return;
        } else {
            try {
                int elecPercent = Integer.parseInt(elec);
                // The bounds are inclusive here as well: with 20~80, both 20 and 80 pass, while 19
                // and 81 are refused.
                if (elecPercent < minElecPercent || elecPercent > maxElecPercent) {
                    showToast("您输入电量不正确");
                    return;
                }
            } catch (NumberFormatException e) {
                showToast("您输入电量不正确");
                return;
            }
        }
        // The contact phone needs at least 11 characters; no upper bound or digit check is made
        // here.
        if (!TextUtils.isEmpty(mEtPhone.getText().toString()) && mEtPhone.getText().length() >= 11) {
        } else {
            showToast("请输入联系人");
            return;
        }
        // The emergency phone may be left empty, but if given it needs at least 11 characters; 1
        // to 10 characters are refused.
        if (!TextUtils.isEmpty(mEtUrgencyPhone.getText().toString()) && mEtUrgencyPhone.getText().length() >= 11) {
        } else {
            if (!TextUtils.isEmpty(mEtUrgencyPhone.getText().toString()) && mEtUrgencyPhone.getText().length() < 11) {
                showToast("紧急联系人输入无效");
                return;
            }
        }
        if (!mCkTips.isChecked()) {
            showToast("您未同意《蓝途出行车主出租协议》");
            return;
        }

        // The emergency phone is saved before continuing because doSubmit reads the emergency
        // contact back from PrefsHub rather than from the field, and fillData uses it as the
        // default next time.
        PrefsHub.setEmergencyMobile(mEtUrgencyPhone.getText().toString());

        // elec was already parsed above, so parseInt cannot fail here. The raw price text is
        // passed on and parsed again in doSubmit.
        checkSignAndSubmit(times, rentSum, Integer.parseInt(elec));
    }

    @Override
    public void showLoading(String message) {
        // Loading messages are shown as an app toast, and hideLoading cancels that toast.
        App.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showAddCarInfo(AddCarInfoBean carInfoBean) {
        // The fetched bean is kept so that the price watcher and doSubmit can use it.
        carInfo = carInfoBean;

        fillData(carInfoBean);
    }

    @Override
    public void showError(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void onSubmitted() {
        // After a successful release, it opens the completion screen, broadcasts code 25 to other
        // listeners and closes this step.
        showToast("爱车发布成功");

        SharePlanCompleteActivity.startSharePlanComplete(this);
        EventBusUtils.post(new ResultHolder(25));
        finish();
    }

    /**
     * 判断是否签署电子合同
     */
    public void checkSignAndSubmit(final String times, final String rentSum, final int elec) {
        // With the e-contract flag set, the flow goes straight on. Otherwise only the dialog's
        // sure-click listener continues to checkRentInfoAndSubmit.
        if (PrefsHub.isTsignFlagSet()) {
            checkRentInfoAndSubmit(times, rentSum, elec);
        } else {
            final TSignDialog dialog = TSignDialog.newInstance();
            dialog.setOnSureClickListener(() -> checkRentInfoAndSubmit(times, rentSum, elec));
            dialog.show(getSupportFragmentManager(), TSignDialog.TAG);
        }
    }

    /**
     * 判断是否需要弹出出租说明弹框，之后提交
     */
    public void checkRentInfoAndSubmit(final String times, final String rentSum, final int elec) {
        // The rental notice does not block the flow: cancel and confirm both continue to doSubmit,
        // and the report state given to confirm is not used.
        if (PrefsHub.isRentInfoFlagSet()) {
            doSubmit(times, rentSum, elec);
        } else {
            RentInfoDialog rentFragment = RentInfoDialog.newInstance();
            rentFragment.setOnCancelListener(() -> doSubmit(times, rentSum, elec));
            rentFragment.setOnConfirmListener(reportState -> doSubmit(times, rentSum, elec));
            rentFragment.show(getSupportFragmentManager(), RentInfoDialog.TAG);
        }
    }

    private void doSubmit(final String times, String rentSum, int elec) {
        // Writes into the submitInfo bean itself, not a copy, so the values stay on it and are
        // saved with instance state.
        CarInfoSubmitBean mSubmitInfo = submitInfo;

        mSubmitInfo.setTimes(times);

        // The address is stored as "<location>,车位：<spot>", the same form that fillData splits
        // apart.
        mSubmitInfo.setGetAddress(mTvLocation.getText().toString() + ",车位：" + mEtParkingLot.getText().toString());
        // Coordinates come from a map pick first, then from the car's stored pickup point. With
        // neither, whatever submitInfo already holds is kept.
        if (selectedPoi != null) {
            mSubmitInfo.setGetLatitude(String.valueOf(selectedPoi.getLatLonPoint().getLatitude()));
            mSubmitInfo.setGetLongitude(String.valueOf(selectedPoi.getLatLonPoint().getLongitude()));
        } else if (carInfo != null){
            mSubmitInfo.setGetLatitude(carInfo.getGetLatitude());
            mSubmitInfo.setGetLongitude(carInfo.getGetLongitude());
        }

        // The return address and point mirror the pickup ones.
        mSubmitInfo.setRetAddress(mTvLocation.getText().toString() + ",车位：" + mEtParkingLot.getText().toString());
        if (selectedPoi != null) {
            mSubmitInfo.setRetLatitude(String.valueOf(selectedPoi.getLatLonPoint().getLatitude()));
            mSubmitInfo.setRetLongitude(String.valueOf(selectedPoi.getLatLonPoint().getLongitude()));
        } else if (carInfo != null) {
            mSubmitInfo.setRetLongitude(carInfo.getGetLongitude());
            mSubmitInfo.setRetLatitude(carInfo.getGetLatitude());
        }

        mSubmitInfo.setRemark("说明");
        mSubmitInfo.setRequire(true);
        // The contact phone is the mEtPhone field validated in submit().
        mSubmitInfo.setPhone(mEtPhone.getText().toString());
        // Read from PrefsHub, where submit stored the field's value just before.
        mSubmitInfo.setEmergencyContact(PrefsHub.getEmergencyMobile());
        mSubmitInfo.setGetId(0L);
        mSubmitInfo.setRetId(0L);
        // The record id comes from the same PrefsHub slot used to fetch the car when no bean was
        // passed in.
        if (!TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
            mSubmitInfo.setId(Long.parseLong(PrefsHub.getReservedUserSlotB()));
        }

        // The validated price text is parsed as a double here, while validation parsed it as a
        // float.
        mSubmitInfo.setMinutePrice(Double.valueOf(rentSum));
        mSubmitInfo.setRetEle(elec);

        presenter.releaseCar(mSubmitInfo);
    }

    @Override
    public void showToast(int msgId) {
        FragmentToastHelper.show(this, msgId);
    }

    @Override
    public void showToast(int resId, String formatArg) {
        FragmentToastHelper.show(this, resId, formatArg);
    }

    /**
     * 接收时间选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder<SharePlanTimeList> event) {
        // Replaces the slots with the list picked in SharePlanAddTimeActivity (event 34); other
        // codes, this screen's own 25 included, carry no time list.
        if (event == null || event.getCode() != 34) return;

        // The picked list replaces the rows through showTimeSlots, which also refills periodList.
        List<SharePlanAddTimeBean> entitys = event.getValue().getItems();
        showTimeSlots(entitys);
    }

    /**
     * Shows up to three slots, one per fixed row, and rebuilds periodList from exactly the slots
     * shown. Entries beyond three are dropped, so submit never sends more than three; for example,
     * four entries fill rows 1 to 3 and periodList holds three.
     */
    private void showTimeSlots(List<SharePlanAddTimeBean> entitys) {

        if (entitys.size() == 0) {
            mTotalPeriodLayout.setVisibility(View.GONE);
        } else {
            mTotalPeriodLayout.setVisibility(View.VISIBLE);
        }

        // All rows are hidden first so that rows left over from a longer earlier list don't stay
        // visible.
        mPeriodLayout.setVisibility(View.GONE);
        mPeriodLayout2.setVisibility(View.GONE);
        mPeriodLayout3.setVisibility(View.GONE);

        int max = 3;
        if (entitys.size() <= 3) max = entitys.size();
        // periodList is rebuilt from scratch, so the rows on screen and the slots sent by
        // buildTimeParam always match.
        periodList.clear();
        for (int i = 0; i < max; i++) {
            periodList.add(entitys.get(i));

            if (i == 0) {
                mPeriodLayout.setVisibility(View.VISIBLE);
                mTvPeriod1.setText(entitys.get(i).getPeriod());
                mTvWeek1.setText(entitys.get(i).getWeek());
            } else if (i == 1) {
                mPeriodLayout2.setVisibility(View.VISIBLE);
                mTvPeriod2.setText(entitys.get(i).getPeriod());
                mTvWeek2.setText(entitys.get(i).getWeek());
            } else if (i == 2) {
                mPeriodLayout3.setVisibility(View.VISIBLE);
                mTvPeriod3.setText(entitys.get(i).getPeriod());
                mTvWeek3.setText(entitys.get(i).getWeek());
            }
        }
    }

    // 要选择的时间段
    private ArrayList<SharePlanAddTimeBean> periodList = new ArrayList<>(3);

    /**
     * 构造时间段参数
     */
    private String buildTimeParam() {
        // Reverses parseTimeSlots: the week "周一 周三 周五" with the period "当日08:00 至 次日06:00" gives
        // "135 08:00,1 06:00;". Every slot ends with ";", including the last one.
        if (periodList.size() <= 0) return "";

        StringBuilder times = new StringBuilder();
        for (int i = 0; i < periodList.size(); i++) {
            SharePlanAddTimeBean time = periodList.get(i);

            if (time.getWeek().contains("周一")) {
                times.append("1");
            }
            if (time.getWeek().contains("周二")) {
                times.append("2");
            }
            if (time.getWeek().contains("周三")) {
                times.append("3");
            }
            if (time.getWeek().contains("周四")) {
                times.append("4");
            }
            if (time.getWeek().contains("周五")) {
                times.append("5");
            }
            if (time.getWeek().contains("周六")) {
                times.append("6");
            }
            if (time.getWeek().contains("周日")) {
                times.append("0");
            }

            // The period must contain " 至 "; part[0] holds the start time and part[1] the end
            // time.
            String[] part = time.getPeriod().split(" 至 ");
            times.append(" ");
            times.append(part[0].replace("当日", ""));

            times.append(",");
            // The next-day flag is 1 when "次日" appears anywhere in the period, and 0 otherwise.
            if (time.getPeriod().contains("次日")) {
                times.append("1");
            } else {
                times.append("0");
            }

            times.append(" ");
            if (time.getPeriod().contains("次日")) {
                times.append(part[1].replace("次日", ""));
            } else {
                times.append(part[1].replace("当日", ""));
            }

            times.append(";");
        }

        return times.toString();
    }

    /**
     * 开始进行逆地理编码查询
     */
    public RegeocodeQuery reverseGeocode(LatLng addressLatLng) {
        // 逆编地址时的参数类型
        RegeocodeQuery query = new RegeocodeQuery(
                AmapUtils.toLatLonPoint(addressLatLng), 200f,
                GeocodeSearch.AMAP);
        // The query covers a 200-metre radius around the point in AMap coordinates, and its result
        // arrives asynchronously in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);

        // The query is returned to the caller; fillData doesn't use it.
        return query;
    }


    /**
     * Forward geocoding is not requested anywhere in this screen, so this callback has nothing to
     * do.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success with a formatted address, the address replaces the location text. Errors are
        // grouped into no result, network failure, wrong key or signature, and other.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String currentAddress = result.getRegeocodeAddress().getFormatAddress();

                mTvLocation.setText(currentAddress);
            } else {
                showToast(getString(R.string.amap_errcode_no_result));
            }
        } else if (rCode == AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION ||
                rCode == AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION ||
                rCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION) {
            showToast(getString(R.string.amap_errcode_net_error));
        } else if (rCode == AMapException.CODE_AMAP_SIGNATURE_ERROR ||
                rCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            showToast(getString(R.string.amap_errcode_key_wrong));
        } else {
            // Codes outside the known groups are shown with the numeric code appended.
            showToast(getString(R.string.amap_errcode_other) + rCode);
        }
    }

    // 逆地理编码服务
    private GeocodeSearch geocodeSearch;

    // 选择的地址
    private PoiItem selectedPoi;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the intent extras, so onCreate can read either source the same
        // way.
        outState.putParcelable("carInfoBean", carInfo);
        outState.putParcelable("carInfoSubmitBean", submitInfo);
        outState.putInt("processMode", processMode);
    }
}
