/*
 * Home screen of the app. It loads the car's home-page data, the banner list, the message count
 * and update info through three presenters, then draws the result into one of three boards: an
 * add-car board, a static car image board, or a Unity 3D board used when
 * PrefsHub.isReservedFlagSet() is true. initData creates the geocoder, wires pull-to-refresh and
 * the banner, then starts the first loads. Presenter callbacks such as showHomePage store their
 * result in homePage, which most click handlers read and which makes them return early while it is
 * still null. Two Handlers run repeating battery and rotation loops, a single 15-second Rx timer
 * reloads the page once, and onDestroy clears all three.
 */
package com.fendatix.p2p.ui.main.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.DensityUtils;
import com.fendatix.lib.util.DrawableUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.ResUtils;
import com.fendatix.lib.util.ScreenUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.amap.AmapUtils;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.BannerBean;
import com.fendatix.p2p.bean.HomePageBean;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.bean.MessageCountBean;
import com.fendatix.p2p.bean.UpKeepBean;
import com.fendatix.p2p.bean.UpdateBean;
import com.fendatix.p2p.event.EmptyHolder;
import com.fendatix.p2p.event.PositionHolder;
import com.fendatix.p2p.event.SizeHolder;
import com.fendatix.p2p.dialog.UpKeepDialog;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.presenter.UpKeepPresenter;
import com.fendatix.p2p.ui.carservice.contract.UpKeepContract;
import com.fendatix.p2p.ui.carservice.activity.CarLogActivity;
import com.fendatix.p2p.ui.carservice.activity.ChargeStateActivity;
import com.fendatix.p2p.ui.carservice.activity.HadUpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.NotUpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.RouteMapEntryActivity;
import com.fendatix.p2p.ui.carservice.activity.SaleActivity;
import com.fendatix.p2p.ui.carservice.activity.UpKeepActivity;
import com.fendatix.p2p.ui.carservice.activity.ViolationRecordActivity;
import com.fendatix.p2p.ui.certification.activity.AddCarActivity;
import com.fendatix.p2p.ui.control.activity.CarControlActivity;
import com.fendatix.p2p.ui.login.activity.LoginActivity;
import com.fendatix.p2p.ui.main.DownloadActivity;
import com.fendatix.p2p.ui.main.MainActivity;
import com.fendatix.p2p.ui.main.ShowActivity;
import com.fendatix.p2p.ui.main.presenter.HomePresenter;
import com.fendatix.p2p.ui.main.presenter.UpdatePresenter;
import com.fendatix.p2p.ui.main.view.HomeContract;
import com.fendatix.p2p.ui.main.view.UpdateContract;
import com.fendatix.p2p.ui.order.activity.NewSharePlanActivity;
import com.fendatix.p2p.ui.order.activity.SharePlanIntroduceActivity;
import com.fendatix.p2p.ui.unity3d.UnityCarController;
import com.fendatix.p2p.util.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.unity3d.player.UnityPlayer;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.view.BannerViewPager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
@BindEventBus
public class HomeFragment extends BaseZcFragment<HomePresenter> implements GeocodeSearch
        .OnGeocodeSearchListener, UpKeepContract.View2, HomeContract.HomeView, UpdateContract.UpdateView, OnBannerListener {

    /**
     * Views bound by ButterKnife. updateChargeInfo writes the same values into each unsuffixed
     * view and into its ...2 twin, so both car boards hold the same data whichever one
     * showHomePage makes visible.
     */
    @BindView(R.id.add_car_board_layout)
    FrameLayout mAddCarBoardLayout;
    @BindView(R.id.btn_add_car)
    Button mBtnAddCar;
    @BindView(R.id.btn_car_log)
    Button mBtnCarLog;
    @BindView(R.id.btn_car_sale)
    Button mBtnCarSale;
    @BindView(R.id.btn_car_upkeep)
    Button mBtnCarUpKeep;
    @BindView(R.id.btn_charge_service)
    Button mBtnChargeService;
    @BindView(R.id.btn_my_violation)
    Button mBtnMyViolation;
    @BindView(R.id.car_charge_board_layout)
    FrameLayout mCarChargeBoardLayout;
    @BindView(R.id.charge_board_bg_layout)
    LinearLayout mChargeBoardBgLayout;
    @BindView(R.id.car_charge_board_layout2)
    FrameLayout mCarChargeBoardLayout2;
    @BindView(R.id.car_control_layout)
    FrameLayout mCarControlLayout;
    @BindView(R.id.car_control_tips_layout)
    RelativeLayout mCarControlTipsLayout;
    @BindView(R.id.home_banner)
    Banner mHomeBanner;
    /**
     * Pulling this layout reruns refreshHomeData, and finishLoading ends the refresh animation.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mHomepageRefresh;
    @BindView(R.id.iv_battery_status)
    ImageView mIvBatteryStatus;
    @BindView(R.id.iv_battery_status2)
    ImageView mIvBatteryStatus2;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_home_car)
    ImageView mIvHomeCar;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_3d_mask)
    TextView mTv3DMask;
    @BindView(R.id.tv_add_car_hint)
    TextView mTvAddCarHint;
    @BindView(R.id.tv_add_car_tips)
    TextView mTvAddCarTips;
    @BindView(R.id.tv_car_control_tips)
    TextView mTvCarControlTips;
    @BindView(R.id.tv_car_location)
    TextView mTvCarLocation;
    @BindView(R.id.tv_car_number)
    TextView mTvCarNumber;
    @BindView(R.id.tv_carnumber2)
    TextView mTvCarNumber2;
    @BindView(R.id.tv_charge_state)
    TextView mTvChargeState;
    @BindView(R.id.tv_charge_state2)
    TextView mTvChargeState2;
    @BindView(R.id.tv_current_life)
    TextView mTvCurrentLife;
    @BindView(R.id.tv_current_life2)
    TextView mTvCurrentLife2;
    @BindView(R.id.tv_litter_power)
    TextView mTvLitterPower;
    @BindView(R.id.tv_litter_power2)
    TextView mTvLitterPower2;
    @BindView(R.id.tv_long_rental)
    TextView mTvLongRental;
    @BindView(R.id.tv_long_rental2)
    TextView mTvLongRental2;
    /**
     * onActivityCreated puts the activity's UnityPlayer in here at full size, but only when the
     * reserved flag is set and the player is not null.
     */
    @BindView(R.id.unity_container)
    FrameLayout mUnityContainer;
    @BindView(R.id.btn_car_share)
    Button mBtnCarShare;

    /**
     * Sends each bound click to its handler by view id. The charge-state texts and the power texts
     * all lead to onChargeStateClicked. Sale, charge service and car location open without the
     * login check and the homePage check that the other branches make.
     */
    @NoFastClick(ids = {R.id.btn_car_share, R.id.tv_charge_state, R.id.car_control_layout, R.id.btn_car_upkeep,
            R.id.btn_my_violation, R.id.btn_car_sale, R.id.btn_car_log, R.id.btn_charge_service, R.id.btn_add_car,
            R.id.tv_charge_state2, 2131231432})
    @OnClick({R.id.btn_add_car, R.id.tv_car_location,
            R.id.car_charge_board_layout2,
            R.id.tv_charge_state, R.id.tv_litter_power,
            R.id.btn_car_upkeep, R.id.btn_my_violation,
            R.id.btn_car_sale, R.id.btn_car_log,
            R.id.car_control_layout, R.id.btn_car_share,
            R.id.tv_charge_state2, R.id.tv_litter_power2, R.id.btn_charge_service,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_car:// 申请爱车
                onAddCarClicked();
                break;
            case R.id.tv_charge_state://充电信息
            case R.id.tv_charge_state2:
                onChargeStateClicked();
                break;
            case R.id.tv_litter_power:
            case R.id.tv_litter_power2:
                onChargeStateClicked();
                break;
            case R.id.car_control_layout://车辆控制
                onCarControlClicked();
                break;
            case R.id.car_charge_board_layout2://点击3D
                onChargeBoardClicked();
                break;
            case R.id.btn_car_share://爱车分享
                onCarShareClicked();
                break;
            case R.id.btn_car_upkeep://我的保养
                onCarUpKeepClicked();
                break;
            case R.id.btn_my_violation://违章记录
                onViolationClicked();
                break;
            case R.id.btn_car_sale://爱车出售
                SaleActivity.start(getActivity());
                break;
            case R.id.btn_car_log://爱车日志
                onCarLogClicked();
                break;
            case R.id.btn_charge_service://充电服务
                // The URL comes from the app config, and the page opens whether or not the user is
                // logged in.
                String url = App.getConfig().chargeServiceUrl;
                SimpleWebActivity.start(getActivity(), getString(R.string.charge_serivce_title), url);
                break;
            case R.id.tv_car_location://爱车位置

                onCarLocationClicked();
                break;

        }
    }

    /**
     * Created in initData before the first load, so the reverseGeocode call made from showHomePage
     * finds it set.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Created and attached in initViews. onCarUpKeepClicked asks it for upkeep data, and the
     * answer comes back through showUpKeep.
     */
    private UpKeepPresenter upKeepPresenter;
    private UpdatePresenter updatePresenter;
    /**
     * Runs the animateBattery loop every 1.5 s. It is cleared when charging stops, when the car is
     * blocked by checkCarStatus, and in onDestroy.
     */
    private Handler batteryHandler = new Handler();
    /**
     * Runs the startUnityRotation loop every 5 s. Calling removeCallbacksAndMessages(null) on it
     * is how rotation is stopped.
     */
    private Handler unityHandler = new Handler();
    /**
     * Set in the timer observer's onSubscribe, so that disposeTimer can cancel the pending
     * emission.
     */
    private Disposable timerDisposable;
    /**
     * Latest data from showHomePage. It is null until the first load finishes.
     */
    private HomePageBean homePage;
    /**
     * Stops updateChargeInfo from starting a second animateBattery chain. A second chain would
     * post its own steps next to the first and speed up the cycle.
     */
    private boolean batteryAnimating = false;
    /**
     * Current image level of the battery icons, which animateBattery cycles from 0 to 4.
     */
    private int batteryLevel = 0;
    /**
     * True while the rotation loop is running. Both 3D tap handlers choose between stopping and
     * starting by reading it.
     */
    private boolean unityRotating = false;
    /**
     * Stored by showBanner so that OnBannerClick can turn a banner position back into its link and
     * open type.
     */
    private List<BannerBean.BannerListBean> banners;

    /**
     * onCarControlClicked fills it with a blurred screen capture just before starting
     * CarControlActivity. Because it is static, it outlives this fragment instance.
     */
    public static Bitmap unityScreenshot;

    public HomeFragment() {
    }

    /**
     * The argument bundle stays empty, and this class reads no arguments back from it.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Makes this fragment the view for three presenters: the base presenter, and the upkeep and
     * update presenters created here. Those two later call back into showUpKeep and showUpdate.
     */
    @Override
    public void initViews() {
        presenter.attachView(this);
        upKeepPresenter = new UpKeepPresenter();
        upKeepPresenter.attachView(this);
        updatePresenter = new UpdatePresenter();
        updatePresenter.attachView(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment has to be hosted by MainActivity; any other host activity
        // makes it throw ClassCastException.
        UnityPlayer unityPlayer = ((MainActivity) getActivity()).getUnityPlayer();
        // 添加3D车辆
        if (PrefsHub.isReservedFlagSet() && unityPlayer != null) {
            // The player fills the container. The activity then calls removeCoverView when its
            // animation ends, and the car is drawn at a scale of 0.9.
            mUnityContainer.addView(unityPlayer, new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((MainActivity) getActivity()).setOnUnityAnimtionFinishListener(this::removeCoverView);
            UnityCarController.scaleCar(0.9f);
        }
        // Taps on the mask toggle rotation the same way onChargeBoardClicked does, but without the
        // homePage check. A tap while rotating cancels the loop and sends rotateCar(0); any other
        // tap restarts the loop.
        mTv3DMask.setOnClickListener(v -> {
            if (App.isLoggedIn()) {
                if (mCarChargeBoardLayout2.getVisibility() == View.VISIBLE) {
                    if (unityRotating) {
                        unityHandler.removeCallbacksAndMessages(null);
                        unityRotating = false;
                        UnityCarController.rotateCar(0);
                    } else {
                        startUnityRotation();
                    }
                }
            } else {
                LoginActivity.start(getActivity(), null);
            }
        });
    }

    /**
     * 申请爱车
     */
    private void onAddCarClicked() {
        // If getIsRealNameAuth is "2", a pending-review toast is shown. Any other value, including
        // null, opens AddCarActivity with the user info. Nothing happens while MainActivity has no
        // user info.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            MeContentBean.ResultBean userInfo = ((MainActivity) getActivity()).getUserInfo();
            if (null != userInfo) {
                if (TextUtils.equals("2", userInfo.getIsRealNameAuth())) {
                    showToast("实名认证等待审核~");
                } else {
                    AddCarActivity.start(getActivity(), userInfo);
                }
            }
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * 正在充电，点击查看充电详情
     */
    private void onChargeStateClicked() {
        // Only chargeState 1 opens charge details. updateChargeInfo shows the charging look for
        // any non-zero state, but a value such as 2 does nothing when tapped here.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            int chargeState = homePage.getChargeState();
            if (chargeState == 1) {
                ChargeStateActivity.start(getActivity());
            }
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * 车辆控制
     */
    private void onCarControlClicked() {
        // Needs a status past the add and review stages and a car id stored in slot B, which
        // showHomePage writes from getPpCarId. The screen is captured before the new activity
        // starts, so the capture shows this page.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            int carStatus = homePage.getStatus();
            if (checkCarStatus(carStatus, true)) {
                return;
            }
            if (TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
                return;
            }
            unityScreenshot = PhoneCaller.captureBlurredScreen(getActivity());
            // Long.parseLong throws on text that is not numeric. Slot B is only written here with
            // String.valueOf of an int.
            CarControlActivity.start(getActivity(), Long.parseLong(PrefsHub.getReservedUserSlotB()));
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * 爱车共享
     */
    private void onCarShareClicked() {
        // A hidden home page goes to ShowActivity before any status check. After that: statuses 1,
        // 2, 3 and 8 only toast through checkCarStatus; 5, 6 and 7 open the share plan with that
        // status; 10 toasts waiting; 11 opens the introduction with false. Any other status passes
        // isLongRental, so status 4 with long rental opens SharePlanIntroduceActivity with true.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            if (homePage.isHidden()) {
                ShowActivity.start(getActivity());
                return;
            }
            int carStatus = homePage.getStatus();
            if (checkCarStatus(carStatus, true)) {
                // 车辆未添加或审核中
            } else if (carStatus == 5 || carStatus == 6 || carStatus == 7) {
                NewSharePlanActivity.start(getActivity(), carStatus);
            } else if (carStatus == 10) {
                // 审核中
                showToast(R.string.home_car_waiting);
            } else if (carStatus == 11) {
                // 审核未通过
                SharePlanIntroduceActivity.start(getActivity(), false);
            } else {
                if (homePage.isLongRental()) {
                    // 长租
                    SharePlanIntroduceActivity.start(getActivity(), true);
                } else {
                    SharePlanIntroduceActivity.start(getActivity(), false);
                }
            }
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * Resets the default icon and label first, so a logged-out user or a null homePage keeps that
     * default. Statuses 10 and 11 swap the icon, and 5 to 7 switch the label to 车主收益. These match
     * the branches onCarShareClicked takes.
     */
    private void updateCarShareButton() {
        DrawableUtils.setDrawable(mBtnCarShare, R.drawable.icon_home_share_hot);
        mBtnCarShare.setText("爱车共享");
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            int carStatus = homePage.getStatus();
            if (carStatus == 10) {
                // 审核中
                DrawableUtils.setDrawable(mBtnCarShare, R.drawable.icon_home_share_checking);
                mBtnCarShare.setText("爱车共享");
            } else if (carStatus == 11) {
                // 审核未通过
                DrawableUtils.setDrawable(mBtnCarShare, R.drawable.icon_home_share_fail);
                mBtnCarShare.setText("爱车共享");
            } else if (carStatus == 5 || carStatus == 6 || carStatus == 7) {
                DrawableUtils.setDrawable(mBtnCarShare, R.drawable.icon_home_share_hot);
                mBtnCarShare.setText("车主收益");
            } else {
                DrawableUtils.setDrawable(mBtnCarShare, R.drawable.icon_home_share_hot);
                mBtnCarShare.setText("爱车共享");
            }
        }

    }

    /**
     * 爱车日志
     */
    private void onCarLogClicked() {
        // Blocked for statuses 1, 2, 3 and 8. checkCarStatus shows the matching toast in those
        // cases.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            int carStatus = homePage.getStatus();
            if (checkCarStatus(carStatus, true)) {
                return;
            }
            CarLogActivity.start(getActivity());
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * 我的保养
     */
    private void onCarUpKeepClicked() {
        // Asks for upkeep data instead of opening a screen. showUpKeep then chooses between
        // posting the dialog event and opening UpKeepActivity.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            int carStatus = homePage.getStatus();
            if (checkCarStatus(carStatus, true)) {
                return;
            }
            if (TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
                return;
            }
            upKeepPresenter.loadUpKeep(Long.parseLong(PrefsHub.getReservedUserSlotB()));
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * 违章记录
     */
    private void onViolationClicked() {
        // Uses the same status gate as the car log: statuses 1, 2, 3 and 8 toast and stop here.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            int carStatus = homePage.getStatus();
            if (checkCarStatus(carStatus, true)) {
                return;
            }
            ViolationRecordActivity.launch(getActivity());
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }


    /**
     * 检查车辆状态
     *
     * @param carStatus 车辆状态
     * @param showTip  是否显示提示信息
     * @return true表示车辆未添加或正在审核
     */
    private boolean checkCarStatus(int carStatus, boolean showTip) {
        if (carStatus == 1 || carStatus == 2 || carStatus == 8) {
            // 该车辆未申请
            if (showTip) {
                showToast(R.string.home_car_need_add_car);
            }
            return true;
        } else if (carStatus == 3) {
            // 审核中
            if (showTip) {
                showToast("正在审核中，请稍候再试");
            }
            return true;
        }
        return false;
    }

    /**
     * 点击车辆图片时的响应
     */
    private void onChargeBoardClicked() {
        // Acts only when the 3D board is visible. Stopping clears the 5 s loop and sends angle 0.
        // Starting runs a rotation step at once and schedules the next.
        if (App.isLoggedIn()) {
            if (homePage == null) {
                return;
            }
            if (mCarChargeBoardLayout2.getVisibility() == View.VISIBLE) {
                if (unityRotating) {
                    unityHandler.removeCallbacksAndMessages(null);
                    unityRotating = false;
                    UnityCarController.rotateCar(0);
                } else {
                    startUnityRotation();
                }
            }
        } else {
            LoginActivity.start(getActivity(), null);
        }
    }

    /**
     * Unity动画结束后隐藏封面
     */
    public void removeCoverView() {
        Log.d(className, "removeCover in android");
        // View.postDelayed runs the hide on the UI thread 100 ms later, even if MainActivity calls
        // back from another thread.
        mIvCover.postDelayed(() -> mIvCover.setVisibility(View.GONE), 100);
    }

    /**
     * 跳转到路线规划页
     */
    private void onCarLocationClicked() {
        // Needs positive coordinates and an address already resolved. While the text still equals
        // home_car_location, the default that updateLocation sets, nothing opens. Negative
        // coordinates get an address in updateLocation, which only tests for zero, but they stop
        // here.
        if (homePage == null) {
            return;
        }
        if (homePage.getLat() <= 0 || homePage.getLon() <= 0) {
            return;
        }
        String addressName = mTvCarLocation.getText().toString();
        if (TextUtils.equals(addressName, getString(R.string.home_car_location))) {
            return;
        }
        // The displayed address travels with the point and becomes the destination name on the
        // route screen.
        PoiItem targetPoint = new PoiItem("1",
                new LatLonPoint(homePage.getLat(), homePage.getLon()), "", "");
        RouteMapEntryActivity.start(getActivity(), targetPoint, addressName);
    }

    @Override
    public void initData() {
        // The geocoder and its listener are set before refreshHomeData, whose home-page result
        // leads to reverseGeocode.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(this);
        initHomeViews();
        refreshHomeData();
        checkUpdate();
        scheduleTimer();
    }

    private void initHomeViews() {
        initRefresh();
        initBanner();
    }

    /**
     * 刷新页面
     */
    private void initRefresh() {
        // Load-more is turned off, so this layout only supports pull-to-refresh.
        mHomepageRefresh.setOnRefreshListener(refreshLayout -> refreshHomeData());
        mHomepageRefresh.setEnableLoadMore(false);
    }

    /**
     * banner 图
     */
    private void initBanner() {
        //设置banner样式
        mHomeBanner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        mHomeBanner.setImageLoader(new GlideImageLoader());
        applyBannerPagerLayout(mHomeBanner);
    }

    /**
     * 修改banner图的间距
     *
     * @param banner Banner
     */
    private void applyBannerPagerLayout(Banner banner) {
        try {
            Field viewPagerField = Banner.class.getDeclaredField("viewPager");
            viewPagerField.setAccessible(true);
            BannerViewPager bannerViewPager = (BannerViewPager) viewPagerField.get(banner);
            ViewGroup.LayoutParams layoutParams = bannerViewPager.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(activity) - (int)getResources().getDimension(R.dimen
                    .left_right_margin) * 2 - 40;
            bannerViewPager.setLayoutParams(layoutParams);
            bannerViewPager.setPageMargin(60);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新主页数据
     */
    private void refreshHomeData() {
        // 获取消息数量
        if (App.isLoggedIn()) {
            presenter.loadMessageCount();
        } else {
            EventBusUtils.post(new ResultHolder(37, new SizeHolder(0)));
        }
        //刷新爱车信息
        presenter.loadHomePage();
        //banner
        presenter.loadBanner();
    }

    /**
     * Open types 0 and 1 need login and get the user id appended. A link without "?" gets one
     * first, so "p" becomes "p?&userid=42" and "p?a=1" becomes "p?a=1&userid=42". Empty links do
     * nothing for these types. Other open types open the link as it is, without login. A position
     * past the end of the stored list is ignored.
     */
    @Override
    public void OnBannerClick(int position) {
        if (banners == null) {
            return;
        }
        if (position < banners.size()) {
            // 首页活动点击
            BannerBean.BannerListBean bannerListBean = banners.get(position);
            String tbcaLink = bannerListBean.getTbcaLink();
            //打开web,否则外链
            if (bannerListBean.getOpenType() == 1 || bannerListBean.getOpenType() == 0) {
                if (!App.isLoggedIn()) {
                    LoginActivity.start(getActivity(), null);
                } else {
                    if (!TextUtils.isEmpty(tbcaLink)) {
                        if (!tbcaLink.contains("?")) {
                            tbcaLink = tbcaLink + "?";
                        }
                        tbcaLink = tbcaLink + "&userid=" + PrefsHub.getReservedUserSlotA();
                        //内部web
                        SimpleWebActivity.start(getActivity(), "", tbcaLink);
                    }
                }
            } else {
                //不需要验证登录
                SimpleWebActivity.start(getActivity(), "", tbcaLink);
            }
        }
    }

    /**
     * 刷新消息数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageHandle(EmptyHolder holder) {
        if (App.isLoggedIn()) {
            presenter.loadMessageCount();
        } else {
            EventBusUtils.post(new ResultHolder(37, new SizeHolder(0)));
        }
    }

    /**
     * 处理事件总线消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder holder) {
        // Runs on the main thread, so each branch can touch views and start screens directly.
        if (holder == null) {
            return;
        }
        // Code 19 runs the update check. 17, 18 and 21 refresh everything. 24 shows the upkeep
        // dialog, and its value must be a PositionHolder or the cast throws. 25 reloads only the
        // home page.
        if (19 == holder.getCode()) {
            checkUpdate();
        } else if (17 == holder.getCode()
                || 18 == holder.getCode()
                || 21 == holder.getCode()) {
            //刷新首页
            refreshHomeData();
        } else if (24 == holder.getCode()) {
            // When showUpKeep in this class posts code 24, the holder carries getIsUpkeep, which
            // is 0 on that path. In that case both dialog choices pass position 0.
            final PositionHolder position = (PositionHolder) holder.getValue();
            UpKeepDialog upKeepDialog = UpKeepDialog.newInstance();
            upKeepDialog.setOnUpkeepClickListener(new UpKeepDialog.OnUpkeepClickListener() {
                @Override
                public void onNotUpkeepClick() {
                    NotUpKeepActivity.start(getActivity(), position.getPosition());
                }

                @Override
                public void onHadUpkeepClick() {
                    HadUpKeepActivity.start(getActivity(), position.getPosition(), false);
                }
            });
            // Uses the child fragment manager, so the dialog belongs to this fragment rather than
            // to the activity.
            upKeepDialog.show(getChildFragmentManager(), UpKeepDialog.TAG);
        } else if (25 == holder.getCode()) {
            presenter.loadHomePage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startBannerAutoPlay();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        updatePresenter.checkUpdate();
    }

    public void startBannerAutoPlay() {
        if (mHomeBanner != null) {
            mHomeBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBannerAutoPlay();
    }

    public void stopBannerAutoPlay() {
        if (mHomeBanner != null) {
            mHomeBanner.stopAutoPlay();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeTimer();
        batteryHandler.removeCallbacksAndMessages(null);
        unityHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends the count out under event code 37 instead of drawing it here.
     */
    @Override
    public void showMessageCount(MessageCountBean messageCountBean) {
        // 更新主页消息数量
        EventBusUtils.post(new ResultHolder(37,
                new SizeHolder(messageCountBean.getMsgCount())));
    }

    /**
     * Main render step. Statuses blocked by checkCarStatus show the add-car board and stop the
     * loops. Other statuses update the doors and charge info, then show the 3D board or the static
     * board depending on the reserved flag. After that it always updates the tips and address,
     * stores a non-zero car id in slot B and a non-empty plate, and refreshes the share button.
     */
    @Override
    public void showHomePage(HomePageBean homePageBean) {
        homePage = homePageBean;
        int carStatus = homePage.getStatus();// 车辆状态
        if (checkCarStatus(carStatus, false)) {
            // 车辆未添加或审核中
            mAddCarBoardLayout.setVisibility(View.VISIBLE);
            updateApplyButtons();
            mCarChargeBoardLayout.setVisibility(View.GONE);
            mChargeBoardBgLayout.setVisibility(View.GONE);
            mCarChargeBoardLayout2.setVisibility(View.GONE);
            // The loops are stopped here because updateChargeInfo, which normally manages them,
            // does not run on this branch.
            batteryHandler.removeCallbacksAndMessages(null);
            batteryAnimating = false;
            unityHandler.removeCallbacksAndMessages(null);
        } else {
            // updateChargeInfo restarts rotation each time, so every reload starts the 5 s cycle
            // again.
            updateCarDoorsView();
            updateChargeInfo();
            mAddCarBoardLayout.setVisibility(View.GONE);
            if (PrefsHub.isReservedFlagSet()) {
                mCarChargeBoardLayout.setVisibility(View.GONE);
                mChargeBoardBgLayout.setVisibility(View.GONE);
                mCarChargeBoardLayout2.setVisibility(View.VISIBLE);
            } else {
                mCarChargeBoardLayout.setVisibility(View.VISIBLE);
                mChargeBoardBgLayout.setVisibility(View.VISIBLE);
                mCarChargeBoardLayout2.setVisibility(View.GONE);
            }
        }
        updateCarControlTips();
        updateLocation();
        int carId = homePage.getPpCarId();
        if (carId != 0) {
            PrefsHub.setReservedUserSlotB(String.valueOf(carId));
        }
        if (!TextUtils.isEmpty(homePage.getCarNumber())) {
            PrefsHub.setCarNumber(homePage.getCarNumber());
        }
        updateCarShareButton();
    }

    /**
     * 刷新申请车辆按钮状态
     */
    private void updateApplyButtons() {
        MeContentBean.ResultBean userInfo = ((MainActivity) getActivity()).getUserInfo();
        if (null != userInfo) {
            String realState = userInfo.getIsRealNameAuth();//获取实名认证的状态
            int carStatus = homePage.getStatus();
            if (TextUtils.equals("1", realState)) {
                if (carStatus == 1 || carStatus == 2) {
                    showApplyCarButton(); //提交申请车辆
                } else if (carStatus == 3) {
                    mBtnAddCar.setVisibility(View.GONE);
                    mTvAddCarTips.setText(getString(R.string.home_car_apply_checking, homePage.getCarNumber()));
                    mTvAddCarTips.setTextColor(Color.WHITE);
                    mTvAddCarHint.setText(getString(R.string.home_car_apply_hint_waiting));
                }else if(carStatus == 8){ //车辆未通过
                    mBtnAddCar.setVisibility(View.VISIBLE);
                    mBtnAddCar.setText(getString(R.string.home_car_reapply));
                    mTvAddCarTips.setText(getString(R.string.home_car_apply_check_fail, homePage.getCarNumber()));
                    mTvAddCarTips.setTextColor(Color.parseColor("#ef7a57"));
                    mTvAddCarHint.setText(getString(R.string.home_car_apply_fail_tips));
                }
            } else if (TextUtils.equals("3", realState)) {
                showApplyCarButton(); //提交申请车辆
            } else {
                showApplyCarButton();
            }
        } else {
            int carStatus = homePage.getStatus();
            if (carStatus == 1 || carStatus == 2) {
                showApplyCarButton();
            }
        }
    }

    /**
     * 申请按钮可点提示
     */
    private void showApplyCarButton() {
        mBtnAddCar.setVisibility(View.VISIBLE);
        mBtnAddCar.setText(getString(R.string.home_car_apply));
        mTvAddCarTips.setTextColor(Color.WHITE);
        mTvAddCarTips.setText(R.string.home_car_apply_tips);
        mTvAddCarHint.setText(R.string.home_car_apply_hint);
    }

    /**
     * 解析地址
     */
    private void updateLocation() {
        if (homePage.getLat() == 0 || homePage.getLon() == 0) {
            mTvCarLocation.setText(R.string.home_car_location);
        } else {
            LatLng latLng = new LatLng(homePage.getLat(), homePage.getLon());
            reverseGeocode(latLng);
        }
    }

    /**
     * Door flags are 0 or 1, and leftDoor maps to door index 0, rightDoor to index 1. In the Unity
     * scene, any pair other than the three listed ones opens both doors. For the static image,
     * color types outside 1 to 5 fall back to type 1.
     */
    private void updateCarDoorsView() {
        boolean reserved = PrefsHub.isReservedFlagSet();
        int carColor = homePage.getColorType();
        int leftDoor = homePage.getLeftDoor();
        int rightDoor = homePage.getRightDoor();
        if (reserved) {
            if (leftDoor == 0 && rightDoor == 0) {
                UnityCarController.openDoor(0, false);
                UnityCarController.openDoor(1, false);
            } else if (leftDoor == 1 && rightDoor == 0) {
                UnityCarController.openDoor(0, true);
                UnityCarController.openDoor(1, false);
            } else if (leftDoor == 0 && rightDoor == 1) {
                UnityCarController.openDoor(0, false);
                UnityCarController.openDoor(1, true);
            } else {
                UnityCarController.openDoor(0, true);
                UnityCarController.openDoor(1, true);
            }
            UnityCarController.setCarColor(carColor);
            if (!TextUtils.isEmpty(homePage.getCarNumber())) {
                UnityCarController.setCarNumber(homePage.getCarNumber());
            }
        } else {
            int carResId;
            if (carColor >= 1 && carColor <= 5) {
                carResId = getCarImageResId(carColor, leftDoor, rightDoor);
            } else {
                carResId = getCarImageResId(1, leftDoor, rightDoor);
            }
            mIvHomeCar.setImageResource(carResId);
        }
    }

    /**
     * Builds a drawable name. For example, color 3 with only the right door open gives
     * "home_car_type_3_right_img", and any pair other than the first three uses _double_. The id
     * is found by name at runtime, so a missing drawable only shows up then.
     */
    private int getCarImageResId(int carColor, int leftDoor, int rightDoor) {
        String name;
        if (leftDoor == 0 && rightDoor == 0) {
            name = "home_car_type_" + carColor + "_img";
        } else if (leftDoor == 1 && rightDoor == 0) {
            name = "home_car_type_" + carColor + "_left_img";
        } else if (leftDoor == 0 && rightDoor == 1) {
            name = "home_car_type_" + carColor + "_right_img";
        } else {
            name = "home_car_type_" + carColor + "_double_img";
        }
        return ResUtils.getDrawableId(getActivity(), name);
    }

    /**
     * Any non-zero chargeState counts as charging. The arrow icon appears, and the battery loop
     * starts only if batteryAnimating shows that it is not already running. The power value, the
     * life value, the plate and the long-rental badge are written to both boards.
     */
    private void updateChargeInfo() {
        int chargeState = homePage.getChargeState();
        if (chargeState == 0) {
            // 未充电
            mTvChargeState.setText(R.string.home_car_leftpower);
            mTvChargeState2.setText(R.string.home_car_leftpower);
            DrawableUtils.clearDrawables(mTvChargeState);
            DrawableUtils.clearDrawables(mTvChargeState2);
            mIvBatteryStatus.setVisibility(View.GONE);
            mIvBatteryStatus2.setVisibility(View.GONE);
            batteryHandler.removeCallbacksAndMessages(null);
            batteryAnimating = false;
        } else {
            // 充电中
            mTvChargeState.setText(R.string.home_car_charging);
            mTvChargeState2.setText(R.string.home_car_charging);
            DrawableUtils.setDrawableResWithPadding(getContext(), mTvChargeState, R.drawable.icon_cell_right_btn, 4);
            DrawableUtils.setDrawableResWithPadding(getContext(), mTvChargeState2, R.drawable.icon_cell_right_btn, 4);
            mIvBatteryStatus.setVisibility(View.VISIBLE);
            mIvBatteryStatus2.setVisibility(View.VISIBLE);
            if (!batteryAnimating) {
                // 播放动画
                batteryAnimating = true;
                animateBattery();
            }
        }
        mTvLitterPower.setText(String.valueOf(homePage.getLitterPower()));
        mTvLitterPower2.setText(String.valueOf(homePage.getLitterPower()));
        mTvLongRental.setVisibility(homePage.isLongRental() ? View.VISIBLE : View.INVISIBLE);//是否是长租
        mTvLongRental2.setVisibility(homePage.isLongRental() ? View.VISIBLE : View.INVISIBLE);
        mTvCarNumber.setText(homePage.getCarNumber());
        mTvCarNumber2.setText(homePage.getCarNumber());
        mTvCurrentLife.setText(String.valueOf(homePage.getCurrentLife()));
        mTvCurrentLife2.setText(String.valueOf(homePage.getCurrentLife()));
        // 避免重复的旋转任务
        unityHandler.removeCallbacksAndMessages(null);
        // Because this runs on every home-page update, rotation starts again even after the user
        // stopped it with a tap.
        startUnityRotation();
    }

    /**
     * Shows image levels 0, 1, 2, 3, 4 and then 0 again, one step every 1500 ms, so a full cycle
     * takes 7.5 s. It keeps posting itself until batteryHandler is cleared.
     */
    private void animateBattery() {
        if (batteryLevel > 4) {
            batteryLevel = 0;
        }
        mIvBatteryStatus.setImageLevel(batteryLevel);
        mIvBatteryStatus2.setImageLevel(batteryLevel);
        batteryLevel++;
        batteryHandler.postDelayed(() -> animateBattery(), 1500);
    }

    /**
     * Sends rotateCar(60) now and again every 5000 ms. To stop it, clear unityHandler and set
     * unityRotating to false, as the tap handlers do.
     */
    private void startUnityRotation() {
        unityRotating = true;
        UnityCarController.rotateCar(60);
        unityHandler.postDelayed(() -> startUnityRotation(), 5000);
    }

    /**
     * Blocked statuses show the not-added text, and status 7 shows the cannot-control text. Every
     * other status hides the text and shows the control tips layout.
     */
    private void updateCarControlTips() {
        int carStatus = homePage.getStatus();
        if (checkCarStatus(carStatus, false)) {
            // 车辆未添加或审核中
            mTvCarControlTips.setVisibility(View.VISIBLE);
            mCarControlTipsLayout.setVisibility(View.GONE);
            mTvCarControlTips.setText(getString(R.string.home_car_not_add));
        } else if (carStatus == 7) {
            mTvCarControlTips.setVisibility(View.VISIBLE);
            mCarControlTipsLayout.setVisibility(View.GONE);
            mTvCarControlTips.setText(getString(R.string.home_car_cannot_control));
        } else {
            mTvCarControlTips.setVisibility(View.GONE);
            mCarControlTipsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(getActivity(), msg);
    }

    @Override
    public void showError(String error, String code) {
        showToast(error);
    }

    @Override
    public void onSubmitted() {

    }

    @Override
    public void finishLoading() {
        mHomepageRefresh.finishRefresh();
    }

    /**
     * A null list returns early, so the previous images and the click list stay in place.
     */
    @Override
    public void showBanner(BannerBean bannerBean) {
        if (bannerBean.getBannerList() == null) {
            return;
        }
        banners = bannerBean.getBannerList();
        setBannerImages(bannerBean.getBannerList());
    }

    //轮播图
    private void setBannerImages(List<BannerBean.BannerListBean> bannerList) {
        if (bannerList != null) {
            List images = new ArrayList<>(bannerList.size());
            Iterator iterator = bannerList.iterator();
            while (iterator.hasNext()) {
                BannerBean.BannerListBean bannerBean = (BannerBean.BannerListBean) iterator.next();
                images.add(bannerBean.getTbcaImage());
            }
            mHomeBanner.update(images);
            mHomeBanner.setOnBannerListener(this).start();
        }
    }

    /**
     * Observable.timer emits once after 15 s and then completes. It reloads the home page a single
     * time, and only if the user is logged in; onComplete then disposes it.
     */
    private void scheduleTimer() {
        Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        if (App.isLoggedIn()) {
                            presenter.loadHomePage();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        disposeTimer();
                    }

                    @Override
                    public void onComplete() {
                        disposeTimer();
                    }
                });
    }

    /**
     * The isDisposed check means that once the timer is disposed, later calls from onComplete,
     * onError or onDestroy do nothing.
     */
    private void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            Log.e(className, "定时器取消");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 逆地理编码
     */
    public RegeocodeQuery reverseGeocode(LatLng latLng) {
        RegeocodeQuery query = new RegeocodeQuery(AmapUtils.toLatLonPoint(latLng), 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        return query;
    }

    /**
     * Code 1000 with a formatted address writes that address into the location text, which also
     * makes onCarLocationClicked work. 1802, 1804 and 1806 show the network message, 1001 and 1002
     * the key message, and other codes the generic message with the code appended. On these
     * failures the text keeps its earlier value.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                mTvCarLocation.setText(addressName);
            } else {
                showToast(getString(R.string.amap_errcode_no_result));
            }
        } else if (rCode == 1802 || rCode == 1804 || rCode == 1806) {
            showToast(getString(R.string.amap_errcode_net_error));
        } else if (rCode == 1001 || rCode == 1002) {
            showToast(getString(R.string.amap_errcode_key_wrong));
        } else {
            showToast(getString(R.string.amap_errcode_other) + rCode);
        }
    }

    @Override
    public void showToast(int code) {
        FragmentToastHelper.show(this, code);
    }

    @Override
    public void showToast(int code, String error) {
        FragmentToastHelper.show(this, code, error);
    }

    @Override
    public void showUpKeep(UpKeepBean upKeepBean) {
        if (upKeepBean.getIsUpkeep() == 0) {
            EventBusUtils.post(new ResultHolder(24, new PositionHolder(upKeepBean.getIsUpkeep())));
        } else {
            if (TextUtils.isEmpty(PrefsHub.getReservedUserSlotB())) {
                return;
            }
            UpKeepActivity.start(getActivity(), Long.parseLong(PrefsHub.getReservedUserSlotB()));
        }
    }

    @Override
    public void showUpdate(UpdateBean upData) {
        PrefsHub.setVersionName(upData.getVersion());
        if (upData.isTips()) {
            DownloadActivity.start(getActivity(), upData);
        }
    }

    /**
     * 新手引导遮罩
     */
    public void showShareGuide() {
        //高亮范围的距离坐标
        int[] location = new int[2];
        // 获取自己及其控件的左上角的 x y坐标
        mBtnCarShare.getLocationInWindow(location);
        //半径
        float radius = 30;
        float x = location[0] + mBtnCarShare.getWidth() / 2;
        float y = location[1] + mBtnCarShare.getHeight() / 2 - DensityUtils.dp2px(getContext(), 11.0F);
        float left = x - DensityUtils.dp2px(getContext(), radius);
        float top = y - DensityUtils.dp2px(getContext(), radius);
        float right = x + DensityUtils.dp2px(getContext(), radius);
        float bottom = y + DensityUtils.dp2px(getContext(), radius);

        //设置提示框的淡入淡出动画
        AlphaAnimation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(600);//动画时长
        fadeIn.setFillAfter(true);
        AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setDuration(600);
        fadeOut.setFillAfter(true);

        //在高亮区域绘制白色圆环
        HighlightOptions mHighlightOptions = new HighlightOptions.Builder().setOnHighlightDrewListener((canvas, rectF) -> {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(5);
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2, mPaint);
        }).build();
        // The label guide2 together with a show count of 1 limits the guide to one showing.
        // Outside taps do not close it; only iv_know calls controller.remove().
        NewbieGuide.with(getActivity())
                .setLabel("guide2")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(new RectF(left, top, right, bottom), HighLight.Shape.CIRCLE, mHighlightOptions)//设置指引高亮区域
                        .setLayoutRes(R.layout.view_guide_share_message, R.id.iv_know)//设置提示控件布局
                        .setEverywhereCancelable(false)
                        .setEnterAnimation(fadeIn)
                        .setExitAnimation(fadeOut)
                        .setOnLayoutInflatedListener((view, controller) -> {
                            view.findViewById(R.id.iv_know).setOnClickListener(v -> controller.remove());
                        }))
                .show();
    }

    /**
     * The listener MainActivity.setOnUnityAnimtionFinishListener takes; onActivityCreated passes
     * removeCoverView as one.
     */
    public interface Callback {
        void onAction();
    }
}
