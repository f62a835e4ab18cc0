/*
 * Activity that shows one rental order and changes its whole layout according to an integer order
 * status code. It reads status and orderId from the saved state or the launch intent, renders once
 * by status alone, then asks OrderPresenter for the order; showOrderDetail stores the result and
 * calls refreshByStatus. refreshByStatus redraws the title action, the tip line, the detail rows,
 * the status fragment and the bottom bar. Results from other screens arrive as code 23 events,
 * after which the order is reloaded. The auto-reject countdown for status 8 runs on a Handler that
 * is cleared on destroy. A reverse-geocoded return address is rebroadcast as a code 22 event.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fendatix.lib.annotation.BindEventBus;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.DateUtils;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.MaskUtil;
import com.fendatix.lib.util.SplitUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.amap.AmapUtils;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.EvaluateRecordBean;
import com.fendatix.p2p.bean.GroupIdBean;
import com.fendatix.p2p.bean.OrderDetailBean;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;
import com.fendatix.p2p.dialog.EvaluateRecordDialog;
import com.fendatix.p2p.event.NameHolder;
import com.fendatix.p2p.ui.order.contract.MoreContract;
import com.fendatix.p2p.ui.order.contract.OrderDetailContract;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusBeginCancelFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusCancelFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusCarUsingFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusCompletedFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusEvaluateFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusPayOvertimeFeeFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusPlatfromHandleFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusRenewConfirmFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusTenantCancelFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusTenantPayCompensationFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusWaitForConfirmReturnCarFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusWaitForGetCarFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusWaitForOwnerConfirmFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusWaitForPayCompensationFragment;
import com.fendatix.p2p.ui.order.orderstatus.fragment.OrderStatusWaitForTenantPayFragment;
import com.fendatix.p2p.ui.order.presenter.OrderPresenter;
import com.fendatix.p2p.ui.order.presenter.OrderReceivePresenter;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情页
 */
@BindEventBus
public class OrderDetailActivity extends BaseZcActivity<OrderPresenter> implements GeocodeSearch.OnGeocodeSearchListener, OrderDetailContract.OrderDetailView, MoreContract.View2 {
    /**
     * Current order status code that every refresh branch switches on; it starts from the intent
     * or saved state and is replaced by the server value in showOrderDetail.
     */
    private int status;
    /**
     * Order id, or 0 when the extra is absent; it is passed to every presenter request and to the
     * screens this activity starts.
     */
    private long orderId;
    /**
     * Stays null until the first showOrderDetail, so each helper that reads it either checks for
     * null or runs only after a load.
     */
    private OrderDetailBean orderDetail;
    /**
     * Seconds left in the status 8 auto-reject countdown; startCountdown sets it and tickCountdown
     * decreases it by one per tick.
     */
    private long countdownSeconds;
    /**
     * Chat group for this order, null until showGroupId stores it; onClick uses null to choose
     * between loading the group and opening chat.
     */
    private GroupIdBean groupInfo;
    /**
     * Created in initData and used by reverseGeocode; this activity receives its callbacks.
     */
    private GeocodeSearch geocodeSearch;
    /**
     * Created with the activity, so its callbacks run on that thread; it only drives the countdown
     * ticks, and each removeCallbacksAndMessages(null) call stops the chain.
     */
    private Handler handler = new Handler();

    /**
     * @param from    来源页面
     * @param status  订单状态码
     * @param orderId 订单id
     */
    public static void start(Context from, final int status, final long orderId) {
        // Both extras are read back in onCreate under the same keys, "status" and "orderId".
        Intent intent = new Intent(from, OrderDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("orderId", orderId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // A saved bundle wins over the intent, so after recreation the page restores the last
        // loaded status rather than the launch value.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
            orderId = savedInstanceState.getLong("orderId");
        } else {
            // Missing extras default to 0; status 0 is a real case in the switches below.
            status = getIntent().getIntExtra("status", 0);
            orderId = getIntent().getLongExtra("orderId", 0);
        }
        // Both fields are set before super.onCreate, so any code the base class runs during
        // creation already sees them.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // Both presenters report to this activity; receivePresenter is used only by
        // confirmNoWorry.
        presenter.attachView(this);
        receivePresenter = new OrderReceivePresenter();
        receivePresenter.attachView(this);
    }

    /**
     * Assigned in initViews; confirmNoWorry depends on initViews having run first.
     */
    private OrderReceivePresenter receivePresenter;

    @Override
    public void initData() {
        // Sets the title bar text to "订单详情" (order detail).
        windowHelper.setTitle("订单详情");
        // First render with orderDetail still null, so only the parts that depend on the status
        // code alone appear until the detail arrives.
        refreshByStatus(status);
        // The answer comes back through showOrderDetail, which renders the page again.
        presenter.loadOrderDetail(orderId);
        // Built after loadOrderDetail is issued; reverseGeocode, reached from showOrderDetail,
        // depends on this field.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 页面刷新
     */
    private void refreshByStatus(final int status) {
        // Each helper below resets or overwrites its own part of the page, so calling
        // refreshByStatus again for a new status fully redraws the page.
        setupActionButton(status);// 动作栏
        updateStatusTips(status);// 状态
        updateDetailViews(status);// 详情
        showStatusFragment(status);// 状态子页面
        updateBottomBar(status);// 底部栏
    }

    @OnClick({R.id.tv_rent_name})
    public void onClick(View v) {
        // The first tap only starts loading the group when it isn't known yet. Chat opens on a
        // later tap, after showGroupId has stored groupInfo.
        if (v.getId() == R.id.tv_rent_name && orderDetail != null) {
            if (groupInfo == null) {
                presenter.loadHxGroups(orderDetail.getUserMobile(),
                        orderDetail.getOffeMobile());
            } else {
                startChat();
            }
        }
    }

    private void startChat() {
        // The group description is split on a comma; the first part becomes the "from" extra and
        // the second becomes "to". For example, "a,b" gives from = "a" and to = "b".
        SplitUtils.Pair2 pair = SplitUtils.split(groupInfo.getGroupDesc(), ",");
        Intent intent = new Intent(OrderDetailActivity.this, ChatActivity.class);
        // Passes chat type 2 and the group id as the chat target to ChatActivity.
        intent.putExtra("chatType", 2);
        intent.putExtra("userId", groupInfo.getGroupId());
        intent.putExtra("from", pair.first);
        intent.putExtra("to", pair.second);
        startActivity(intent);
    }

    @Override
    public void showLoading(String msg) {
        // Loading is shown as an App toast rather than a dialog; hideLoading cancels that toast.
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        // The error code is ignored, and only the message is toasted.
        showToast(msg);
    }

    /**
     * 请求取消订单
     */
    private void requestCancelOrder() {
        // Only fetches the reasons; the next screen opens from showCancelReason.
        presenter.loadCancelOrderReason(orderId);
    }

    /**
     * 确认撤回取消订单
     */
    private void confirmCancelOrder() {
        // On confirm, the revoke request is sent, and success returns through onOrderActionDone;
        // cancel does nothing.
        new AlertCommonDialog.AlertDialogBuilder(activity)
                .setMessage("确定撤回取消订单？")
                .setConfirmText("确定")
                .setOnConfirmListener(() -> presenter.revokeCancelOrder(orderId))
                .setCancelText("取消")
                .setOnCancelListener(() -> {
                })
                .show();
    }

    /**
     * 申请赔偿
     */
    private void applyCompensation() {
        CompensationHandleActivity.start(OrderDetailActivity.this, orderId);
    }

    @Override
    public void onOrderActionDone() {
        // Shows a toast confirming the withdrawal ("撤回成功") once the revoke succeeds.
        showToast("撤回成功");
        // Code 23 is also handled by this activity's onEventReceived, so the order reloads after
        // the revoke, and any other code 23 subscriber reacts too.
        EventBusUtils.post(new ResultHolder(23));
    }

    @Override
    public void showCancelReason(OwnerCancelOrderReasonBean ownerCancelOrderReasonBean) {
        // isWorry equal to 1 leads to NoWorryCancelActivity with the reasons only; any other value
        // leads to SelectCancelOrderActivity, which also gets the breach figures and the commit
        // flag. With an empty reason list, neither screen opens and no message appears.
        if (ownerCancelOrderReasonBean.getIsWorry() == 1) {
            if (EmptyUtils.isNotEmpty(ownerCancelOrderReasonBean.getList())) {
                NoWorryCancelActivity.start(this, orderId, (ArrayList) ownerCancelOrderReasonBean.getList());
            }
        } else {
            if (EmptyUtils.isNotEmpty(ownerCancelOrderReasonBean.getList())) {
                SelectCancelOrderActivity.start(this, orderId, ownerCancelOrderReasonBean.getCanceBreach(), (ArrayList)
                        ownerCancelOrderReasonBean.getList(), ownerCancelOrderReasonBean.getBreachScale(), ownerCancelOrderReasonBean.isComit());
            }
        }
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        // The server status replaces the launch status, so the page follows the latest state even
        // if the caller passed an old code.
        orderDetail = orderDetailBean;
        status = orderDetail.getStatus();
        refreshByStatus(status);
        // Prefetches the chat group so that a later tap on the name can open chat directly.
        loadGroupInfo();

        // Reverse geocoding runs only when both coordinates are strictly positive; zero or
        // negative values are skipped.
        if (orderDetailBean.getRetLat() > 0 && orderDetailBean.getRetLon()
                > 0) {
            // 地址逆解析
            reverseGeocode(new LatLng
                    (orderDetailBean.getRetLat(),
                            orderDetailBean.getRetLon()));
        }
    }

    @Override
    public void showGroupId(GroupIdBean groupIdBean) {
        // After this, the next tap on the renter name opens chat instead of loading.
        groupInfo = groupIdBean;
    }

    @Override
    public void showEvaluateRecord(EvaluateRecordBean evaluateRecordBean) {
        // Shows the evaluation record in a dialog; this is reached from viewComments.
        EvaluateRecordDialog.newInstance(evaluateRecordBean)
                .show(getSupportFragmentManager(), null);
    }

    private void loadGroupInfo() {
        // Loads only when both phone numbers are non-empty; the onClick path calls the same
        // request without this check.
        if (!TextUtils.isEmpty(orderDetail.getOffeMobile()) && !TextUtils
                .isEmpty(orderDetail.getUserMobile())) {
            presenter.loadHxGroups(orderDetail.getUserMobile(),
                    orderDetail.getOffeMobile());
        }
    }

    /**
     * 设置动作按钮
     */
    private void setupActionButton(final int status) {
        // Title bar action by status: 0 gives cancel if allowed; 2, 12 and 1302 give a
        // compensation claim if allowed; 1601, 1602, 1701 and 1702 always give cancel; 701 and 708
        // give revoke; every other status hides the action.
        switch (status) {
            case 0: {
                // On the first render, orderDetail is null, so isCancelAllowed returns false and
                // the action stays hidden until the detail loads.
                if (isCancelAllowed()) {
                    windowHelper.setRightText("取消订单", v -> requestCancelOrder());
                } else {
                    windowHelper.hideRight();
                }
            }
            break;
            case 2:
            case 12:
            case 1302: {
                if (canApplyCompensation()) {
                    windowHelper.setRightText("申请赔偿", v -> applyCompensation());
                } else {
                    windowHelper.hideRight();
                }
            }
            break;
            case 1601:
            case 1602:
            case 1701:
            case 1702:
                // No time check applies in these statuses, unlike status 0.
                windowHelper.setRightText("取消订单", v -> requestCancelOrder());
                break;
            case 701:
            case 708: {
                // Both 701 and 708 offer revoke, which goes through the confirmation dialog.
                windowHelper.setRightText("撤回", v -> confirmCancelOrder());
            }
            break;
            default: {
                windowHelper.hideRight();
            }
            break;
        }
    }

    /**
     * 判断是否可以申请赔偿
     *
     * @return 是否可以申请赔偿
     */
    private boolean canApplyCompensation() {
        // A claim is never offered before the detail has loaded.
        if (orderDetail == null) {
            return false;
        }

        // Only process status 0 qualifies; any other value blocks the claim.
        if (orderDetail.getProcesStatus() != 0) {
            return false;
        }

        // Both time strings are needed to measure the window.
        if (TextUtils.isEmpty(orderDetail.getPresentTime()) || TextUtils.isEmpty(orderDetail.getRetTime())) {
            return false;
        }

        // 当前时间距还车时间不超过4小时
        long span = DateUtils.parseToMillis(orderDetail.getPresentTime()) - DateUtils.parseToMillis(orderDetail.getRetTime());
        // The limit is 60 * 60 * 4 * 1000 = 14,400,000 ms, or four hours. For example, present
        // 15:00 and return 10:00 gives five hours, so false; if the present time is earlier than
        // the return time, span is negative and the claim is allowed.
        if (span > 60 * 60 * 4 * 1000) {
            return false;
        }

        return true;
    }

    /**
     * 判定是否可以取消
     *
     * @return 是否可以取消
     */
    private boolean isCancelAllowed() {
        if (orderDetail != null) {
            // Both times are turned into whole seconds before comparing.
            long nowTimeStamp = DateUtils.parseToMillis(orderDetail.getPresentTime()) / 1000;
            long planStartTimeStamp = DateUtils.parseToMillis(orderDetail.getPlanStartTime()) / 1000;
            // Cancel is allowed only when the planned start is more than 600 seconds (10 minutes)
            // away. For example, a start at 10:30 and now at 10:15 gives 900 > 600, so true;
            // exactly 10 minutes gives false.
            if ((planStartTimeStamp - nowTimeStamp) > (60 * 10)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 更新状态提示
     */
    private void updateStatusTips(final int status) {
        // Clears the tip first so text from an earlier status does not stay on screen in statuses
        // that set nothing.
        mTvStatusTips.setVisibility(View.GONE);
        mTvStatusTips.setText("");
        switch (status) {
            case 2:
            case 12:
                // The auto-confirm tip appears only while process status is 0, the same condition
                // the bottom "确认无误" button uses.
                if (orderDetail != null && orderDetail.getProcesStatus() == 0) {
                    mTvStatusTips.setVisibility(View.VISIBLE);
                    // The displayed time comes from realEndTime passed through formatDateTime.
                    mTvStatusTips.setText("系统将在" + formatDateTime(orderDetail.getRealEndTime())
                            + "自动确认还车，请及时处理");
                }
                break;
            case 8:
                // For status 8, the countdown controls the tip's visibility and text, so nothing
                // is set here.
                startCountdown();
                break;
            case 13:
            case 1002:
                mTvStatusTips.setVisibility(View.VISIBLE);
                if (orderDetail != null) {
                    // The deadline comes from realEndTime passed through formatDeadline; before
                    // the detail loads, the tip is visible but empty.
                    String deadline = formatDeadline(orderDetail.getRealEndTime());
                    mTvStatusTips.setText("系统将在" + deadline + "后默认好评，请及时处理");
                }
                break;
            case 701:
                mTvStatusTips.setVisibility(View.VISIBLE);
                mTvStatusTips.setText("您已发起取消，等待租客处理");
                break;
            case 702:
                mTvStatusTips.setVisibility(View.VISIBLE);
                mTvStatusTips.setText("租客发起取消订单");
                break;
            case 801:
                mTvStatusTips.setVisibility(View.VISIBLE);
                if (orderDetail != null) {
                    // Shows the requested renewal end time and its length in minutes.
                    mTvStatusTips.setText("申请续租至：" +
                            formatRenewTime(orderDetail.getRenewFinishTime()) +
                            "（共计" + orderDetail.getRenewDuration() + "分钟）");
                }
                break;
            case 1001:
                mTvStatusTips.setVisibility(View.VISIBLE);
                mTvStatusTips.setText("您已完成评价，待租客评价");
                break;
            case 1302:
                mTvStatusTips.setVisibility(View.VISIBLE);
                mTvStatusTips.setText("等待租客支付超时/超电费用");
                break;
            default:
                mTvStatusTips.setVisibility(View.GONE);
                mTvStatusTips.setText("");
                // Any status not listed also stops a running countdown chain.
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }

    /**
     * 自动拒单倒计时
     */
    private void startCountdown() {
        // Without the detail there is no creation time, so the countdown is cleared and the tip is
        // hidden.
        if (orderDetail != null) {
            long nowTimeStamp = DateUtils.parseToMillis(orderDetail.getPresentTime()) / 1000;
            long createdTimeStamp = DateUtils.parseToMillis(orderDetail.getAddTime()) / 1000;
            // The auto-reject deadline is 600 seconds after creation. For example, created at
            // 10:00:00 and now 10:04:30 gives 600 - 270 = 330 seconds left.
            long span = createdTimeStamp + 600 - nowTimeStamp;

            if (span > 0) {
                this.countdownSeconds = span;
                // Earlier callbacks are removed before posting, so repeated refreshes in status 8
                // never run two tick chains at once.
                handler.removeCallbacksAndMessages(null);
                // The first text appears on the first tick, one second later; until then the tip
                // stays hidden from the reset in updateStatusTips.
                handler.postDelayed(() -> tickCountdown(), 1000);
            } else {
                countdownSeconds = 0;
                mTvStatusTips.setVisibility(View.GONE);
                handler.removeCallbacksAndMessages(null);
            }
        } else {
            countdownSeconds = 0;
            mTvStatusTips.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void tickCountdown() {
        // Decreases before displaying, so a start of 330 first shows 329, which is "5分29秒".
        countdownSeconds -= 1;

        if (countdownSeconds > 0) {
            // Minutes and seconds come from the remaining total. For example, 329 gives 5 and 29;
            // under 60, the minutes part is omitted, so 45 shows "45秒…".
            int minuts = (int) (countdownSeconds / 60);
            int seconds = (int) (countdownSeconds % 60);
            String minutesText = "";
            if (minuts > 0) {
                minutesText = minuts + "分";
            }
            mTvStatusTips.setVisibility(View.VISIBLE);
            mTvStatusTips.setText(minutesText + seconds + "秒后系统自动拒单，请及时处理");
            // Schedules the next tick only while time remains.
            handler.postDelayed(() -> tickCountdown(), 1000);
        } else {
            countdownSeconds = 0;
            mTvStatusTips.setVisibility(View.GONE);
            handler.removeCallbacksAndMessages(null);
            // When time runs out, the order is reloaded so the page can move to whatever status
            // the server now reports.
            presenter.loadOrderDetail(orderId);
        }
    }

    /**
     * 更新详情相关控件
     */
    private void updateDetailViews(final int status) {
        // Every colour and the duration background are reset to their normal look first, so
        // leaving a greyed status restores them.
        mTvStatus.setTextColor(resolveColor(R.color.order_status_text_tips_color));
        mTvRentName.setTextColor(resolveColor(R.color.common_text_color));
        mTvCarNo.setTextColor(resolveColor(R.color.common_text_color));
        mTvDuration.setBackgroundResource(R.drawable.order_time);
        mTvGetCarTimeDay.setTextColor(resolveColor(R.color.common_text_color));
        mTvRetCarTimeDay.setTextColor(resolveColor(R.color.common_text_color));
        // 以下状态置灰显示
        if (status == 9
                || status == 703
                || status == 704
                || status == 709
                || status == 707
                || status == 710
                || status == 7
                || status == 1501
                || status == 1502) {
            // Grey styling for statuses 7, 9, 703, 704, 707, 709, 710, 1501 and 1502.
            mTvStatus.setTextColor(resolveColor(R.color.common_text_color));
            mTvRentName.setTextColor(resolveColor(R.color.text_tips_color));
            mTvCarNo.setTextColor(resolveColor(R.color.text_tips_color));
            mTvDuration.setBackgroundResource(R.drawable.order_time_no);
            mTvGetCarTimeDay.setTextColor(resolveColor(R.color.text_tips_color));
            mTvRetCarTimeDay.setTextColor(resolveColor(R.color.text_tips_color));
        }
        // The text fields are filled only once the detail exists; on the first render only the
        // colours change.
        if (orderDetail == null) {
            return;
        }
        mTvOrderId.setText("订单号: " + orderDetail.getOrderId());
        mTvStatus.setText(orderDetail.getStatusName());
        // The renter's phone number is shown masked.
        mTvRentName.setText(MaskUtil.maskMiddle(orderDetail.getUserMobile()));
        mTvCarNo.setText(orderDetail.getCarNo());

        // The creation time row appears only for statuses 8 and 10.
        if (status == 8 || status == 10) {
            mOrderCreateTimeLayout.setVisibility(View.VISIBLE);
            mTvOrderCreateTime.setText(formatFullTime(orderDetail.getAddTime()));
        } else {
            mOrderCreateTimeLayout.setVisibility(View.GONE);
        }
        // Status 4 shows actual pickup and return times and their duration; every other status
        // shows the planned ones.
        if (status == 4) {
            mTvGetCarTimeTitle.setText("实际取车时间");
            mTvRetCarTimeTitle.setText("实际还车时间");
            mTvGetCarTimeDay.setText(formatDay(orderDetail.getRealStartTime()));
            mTvGetCarTimeHour.setText(formatClock(orderDetail.getRealStartTime()));
            mTvRetCarTimeDay.setText(formatDay(orderDetail.getRealEndTime()));
            mTvRetCarTimeHour.setText(formatClock(orderDetail.getRealEndTime()));
            mTvDuration.setText(formatDuration(orderDetail.getRealStartTime(), orderDetail.getRealEndTime()));
        } else {
            mTvGetCarTimeTitle.setText("预约取车时间");
            mTvRetCarTimeTitle.setText("预约还车时间");
            mTvGetCarTimeDay.setText(formatDay(orderDetail.getPlanStartTime()));
            mTvGetCarTimeHour.setText(formatClock(orderDetail.getPlanStartTime()));
            mTvRetCarTimeDay.setText(formatDay(orderDetail.getPlanEndTime()));
            mTvRetCarTimeHour.setText(formatClock(orderDetail.getPlanEndTime()));
            mTvDuration.setText(formatDuration(orderDetail.getPlanStartTime(), orderDetail.getPlanEndTime()));
        }
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(String time) {
        // Used for the auto-confirm time in statuses 2 and 12.
        return DateUtils.formatDateAfterHalfDay(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 格式化为 yyyy-MM-dd HH:mm
     */
    public static String formatDeadline(String time) {
        // Used for the default-praise deadline in statuses 13 and 1002.
        return DateUtils.formatDateNextDay(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 格式化为
     * 2017年1月23日10点20分
     */
    public static String formatRenewTime(String date) {
        // Used for the renewal end time in the status 801 tip.
        return DateUtils.formatDateString(date, "yyyy年M月d日HH点mm分");
    }

    /**
     * 格式化为
     * 2017年1月23日 10:20:30
     */
    public static String formatFullTime(String date) {
        // Used for the order creation time and for the time a cancel was started.
        return DateUtils.formatDateString(date, "yyyy年M月d日 HH:mm:ss");
    }

    /**
     * 格式化为
     * 2007.6.5
     */
    private String formatDay(String date) {
        // Used for the date rows of the pickup and return times.
        return DateUtils.formatDateString(date, "yyyy.M.d");
    }

    /**
     * 格式化为
     * 18:05
     */
    private String formatClock(String date) {
        // Used for the clock rows of the pickup and return times.
        return DateUtils.formatDateString(date, "HH:mm");
    }

    /**
     * 显示状态子页面
     */
    private void showStatusFragment(final int status) {
        // Statuses with no case leave this null, and the fragment already in the container stays
        // in place.
        Fragment fragment = null;
        switch (status) {
            case 0:
            case 1601:
            case 1602:
            case 1701:
            case 1702:
                // On the first render, orderDetail may still be null when passed to these
                // fragments; showOrderDetail replaces them with loaded ones.
                fragment = OrderStatusWaitForGetCarFragment.newInstance(orderDetail);
                break;
            case 1:
            case 802:
            case 803:
                fragment = createCarUsingFragment();
                break;
            case 2:
                fragment = OrderStatusWaitForConfirmReturnCarFragment.newInstance(orderId, orderDetail);
                break;
            case 4:
            case 903:
                fragment = OrderStatusCompletedFragment.newInstance(orderId, orderDetail);
                break;
            case 7:
            case 9:
            case 703:
            case 704:
            case 709:
            case 710:
            case 1501:
            case 1502:
                fragment = createCancelFragment(status);
                break;
            case 8:
                fragment = OrderStatusWaitForOwnerConfirmFragment.newInstance(orderId);
                break;
            case 10:
                fragment = createWaitTenantPayFragment();
                break;
            case 12:
            case 1302:
                fragment = OrderStatusPayOvertimeFeeFragment.newInstance(orderId, orderDetail);
                break;
            case 13:
            case 1002:
                fragment = OrderStatusEvaluateFragment.newInstance(orderId, orderDetail, false);
                break;
            case 701:
                fragment = createBeginCancelFragment();
                break;
            case 702:
                fragment = createTenantCancelFragment();
                break;
            case 708:
                fragment = OrderStatusWaitForPayCompensationFragment.newInstance(orderDetail);
                break;
            case 801:
                fragment = OrderStatusRenewConfirmFragment.newInstance(orderId, orderDetail);
                break;
            case 901:
                fragment = OrderStatusPlatfromHandleFragment.newInstance(orderId, orderDetail);
                break;
            case 902:
            case 904:
                fragment = OrderStatusTenantPayCompensationFragment.newInstance(orderId, orderDetail);
                break;
            case 1001:
                fragment = OrderStatusEvaluateFragment.newInstance(orderId, orderDetail, true);
                break;
            default:
                break;
        }

        if (fragment != null) {
            // Each refresh replaces the container's fragment; commitAllowingStateLoss lets a
            // commit after onSaveInstanceState, such as one from an asynchronous load result, go
            // through without throwing.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.middle_detail_container_layout,
                            fragment, "")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 已取消状态
     */
    private Fragment createCancelFragment(int status) {
        // Empty strings and 0 are passed through when the detail is not loaded yet.
        String time = "";
        String reason = "";
        double breachScale = 0;
        if (orderDetail != null) {
            breachScale = orderDetail.getCanceBreach();
            reason = orderDetail.getCancelReason();
            time = orderDetail.getCloseTime();
        }
        // Only status 709 sets the first flag to true; the other cancelled statuses pass false.
        if (709 == status) {
            return OrderStatusCancelFragment.newInstance(true, breachScale, reason, time);
        } else {
            return OrderStatusCancelFragment.newInstance(false, breachScale, reason, time);
        }
    }

    private Fragment createWaitTenantPayFragment() {
        // A wait-pay value of 0 is used until the detail loads.
        return OrderStatusWaitForTenantPayFragment.newInstance(orderDetail != null ? orderDetail.getWaitPay() : 0);
    }

    /**
     * 显示租车使用中详情
     */
    private Fragment createCarUsingFragment() {
        // Without the detail, the timeout flag is false.
        boolean isTimeout = orderDetail != null ? orderDetail.isOrderTimeout() : false;
        return OrderStatusCarUsingFragment.newInstance(isTimeout, orderDetail);
    }

    /**
     * 显示租客取消状态
     */
    private Fragment createTenantCancelFragment() {
        return OrderStatusTenantCancelFragment.newInstance(orderDetail);
    }

    private Fragment createBeginCancelFragment() {
        // The launch time is empty until the detail loads.
        String launchTime = (orderDetail != null) ? formatFullTime(orderDetail.getCanceAddTime()) : "";
        return OrderStatusBeginCancelFragment.newInstance(launchTime);
    }

    /**
     * 更新底部栏
     */
    private void updateBottomBar(int status) {
        // Hidden first, so statuses without a case, and the detail-guarded cases before loading,
        // show no bottom bar.
        mBottomLayout.setVisibility(View.GONE);
        switch (status) {
            case 708:
                // Shows the pay layout with the cancel breach amount, or 0 before the detail
                // loads.
                showCompensationBar(orderDetail != null ? orderDetail.getCanceBreach() : 0);
                break;
            case 13:
            case 1002:
                showBottomButton("去评价", view -> goEvaluateTenant());
                break;
            case 2:
            case 12:
                // The confirm button needs both a loaded detail and process status 0.
                if (orderDetail != null) {
                    if (orderDetail.getProcesStatus() == 0) {
                        showBottomButton("确认无误", view -> confirmNoWorry());
                    }
                }
                break;
            case 4:
                // The comments button also needs both a loaded detail and process status 0.
                if (orderDetail != null) {
                    if (orderDetail.getProcesStatus() == 0) {
                        showBottomButton("查看评论", view -> viewComments());
                    }
                }
                break;
        }
    }

    /**
     * 确认还车无误
     */
    private void confirmNoWorry() {
        // Sends the receive request with the fixed arguments 3 and 1.
        receivePresenter.receiveOrder(orderId, 3, 1);
    }

    /**
     * 跳转到租客评价页
     */
    private void goEvaluateTenant() {
        EvaluateTenantActivity.start(this, orderId);
    }

    /**
     * 查看评论
     */
    private void viewComments() {
        // The record returns through showEvaluateRecord, which opens the dialog.
        presenter.loadEvaluateRecord(orderId);
    }

    /**
     * 显示赔偿条
     */
    private void showCompensationBar(double sum) {
        // Switches the bottom area to the pay layout and hides the single-button layout.
        mBottomLayout.setVisibility(View.VISIBLE);
        mBottomBtnLayout.setVisibility(View.GONE);
        mBottomWaitPayLayout.setVisibility(View.VISIBLE);
        // Uses the default text form of a double, so 50 shows as "¥50.0".
        mTvWaitPaySum.setText("¥" + String.valueOf(sum));
        // The listener captures this amount; a later refresh sets a new listener with the new
        // amount.
        mTvPayCompensation.setOnClickListener(v -> goPayCompensation(sum));
    }

    /**
     * 去支付赔偿金额
     */
    private void goPayCompensation(double sum) {
        PayCompensationActivity.start(this, orderId, sum);
    }

    /**
     * 显示底部按钮
     */
    private void showBottomButton(String btnText, View.OnClickListener listener) {
        // Shows the single-button layout and hides the pay layout; the button's text and click
        // action are replaced on each call.
        mBottomLayout.setVisibility(View.VISIBLE);
        mBottomBtnLayout.setVisibility(View.VISIBLE);
        mBottomWaitPayLayout.setVisibility(View.GONE);
        mBtnSubmit.setText(btnText);
        mBtnSubmit.setOnClickListener(listener);
    }

    /**
     * Reloads the order after a "more" action reports it is done.
     */
    @Override
    public void onMoreDone() {
        // 刷新订单
        presenter.loadOrderDetail(orderId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current status, which may be the server value, so that onCreate restores it
        // after recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("status", status);
        outState.putLong("orderId", orderId);
    }

    /**
     * 按逗号拆分为列表
     */
    public static List<String> splitCommaList(String commaString) {
        // Null or empty input gives an empty list. String.split keeps empty strings between commas
        // but drops trailing ones: "a,,b" gives three items, while "a,b," gives two.
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(commaString)) {
            String[] array = commaString.split(",");
            for (String str : array) {
                result.add(str);
            }
        }

        return result;
    }

    public static String formatPhotoCount(String paths) {
        // Counts the comma-separated paths: "a.jpg,b.jpg" gives "共2张", and empty or null gives
        // "未上传"; the list is built twice.
        return splitCommaList(paths).size() == 0 ? "未上传" : "共" + splitCommaList(paths).size() + "张";
    }

    public static String formatTimeoutFee(OrderDetailBean orderDetail) {
        // Builds "¥<fee per minute> * <minutes>分钟" from the detail, which must not be null.
        return "¥"+orderDetail.getTimeoutPerMin() + " * " + orderDetail.getTimeoutMin() + "分钟";
    }

    /**
     * 格式化为 x小时\ny分钟
     */
    public static String formatDuration(String beginTime, String endTime) {
        // Minutes come from DateUtils.minutesBetweenWithSeconds and then go to formatMinutes.
        return formatMinutes(DateUtils.minutesBetweenWithSeconds(beginTime, endTime));
    }

    private static String formatMinutes(int minutes) {
        // For example, 125 gives "2小时\n5分钟", 120 gives "2小时", and 45 gives "45分钟"; any value under
        // 60, including a negative one, is shown as plain minutes.
        if (minutes >= 60) {
            int hours = minutes / 60;
            int minutesLeft = minutes % 60;
            if (minutesLeft == 0) {
                return hours + "小时";
            } else {
                return hours + "小时\n" + minutesLeft + "分钟";
            }
        } else {
            return minutes + "分钟";
        }
    }

    /**
     * Runs on the main thread; only code 23 triggers a reload, and other codes and null events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceived(ResultHolder event) {
        if (event == null) {
            return;
        }
        if (23 == event.getCode()) {
            presenter.loadOrderDetail(orderId);
        }
    }

    /**
     * Public entry for reloading the order; the result comes back through showOrderDetail.
     */
    public void reloadOrder() {
        presenter.loadOrderDetail(orderId);
    }

    /**
     * Exposes the order id this page was opened or restored with.
     */
    public long getOrderId() {
        return orderId;
    }

    /**
     * 通过经纬度逆解析地址
     */
    public RegeocodeQuery reverseGeocode(LatLng latLng) {
        // Searches within 200 metres using the AMap coordinate type; the result arrives
        // asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(AmapUtils.toLatLonPoint(latLng),
                200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        return query;
    }


    /**
     * Left empty because only reverse geocoding is started here.
     */
    @Override
    public void onGeocodeSearched(final GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(final RegeocodeResult result, int rCode) {
        // On success with a formatted address, the address is posted as a code 22 event; every
        // other outcome shows a toast chosen by the result code: no result, network error, key
        // error, or other with the code appended.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressName = result.getRegeocodeAddress().getFormatAddress();
                EventBusUtils.post(new ResultHolder(22, new NameHolder(addressName)));
            } else {
                showToast(getString(R.string.amap_errcode_no_result));
            }
        } else if (rCode == AMapException.CODE_AMAP_CLIENT_SOCKET_TIMEOUT_EXCEPTION || rCode == AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION || rCode == AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION) {
            showToast(getString(R.string.amap_errcode_net_error));
        } else if (rCode == AMapException.CODE_AMAP_SIGNATURE_ERROR || rCode == AMapException.CODE_AMAP_INVALID_USER_KEY) {
            showToast(getString(R.string.amap_errcode_key_wrong));
        } else {
            showToast(getString(R.string.amap_errcode_other) + rCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK returns early; OK results get no further handling here.
        if (resultCode != RESULT_OK) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so none runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showToast(int msgId) {
        // Toasts are shown through FragmentToastHelper by resource id, with or without a
        // description.
        FragmentToastHelper.show(this, msgId);
    }

    @Override
    public void showToast(int msgId, String description) {
        FragmentToastHelper.show(this, msgId, description);
    }

    /**
     * These fields are filled by ButterKnife from ids in the layout that getLayoutId returns.
     */
    @BindView(R.id.bottom_btn_layout)
    LinearLayout mBottomBtnLayout;
    @BindView(R.id.bottom_layout)
    FrameLayout mBottomLayout;
    @BindView(R.id.bottom_wait_pay_layout)
    ConstraintLayout mBottomWaitPayLayout;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;
    @BindView(R.id.order_create_time_layout)
    LinearLayout mOrderCreateTimeLayout;
    @BindView(R.id.top_layout)
    LinearLayout mTopLayout;
    @BindView(R.id.tv_car_no)
    TextView mTvCarNo;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_get_car_time_day)
    TextView mTvGetCarTimeDay;
    @BindView(R.id.tv_get_car_time_hour)
    TextView mTvGetCarTimeHour;
    @BindView(R.id.tv_get_car_time_title)
    TextView mTvGetCarTimeTitle;
    @BindView(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_pay_compensation)
    NoDoubleClickTextView mTvPayCompensation;
    @BindView(R.id.tv_rent_name)
    TextView mTvRentName;
    @BindView(R.id.tv_ret_car_time_day)
    TextView mTvRetCarTimeDay;
    @BindView(R.id.tv_ret_car_time_hour)
    TextView mTvRetCarTimeHour;
    @BindView(R.id.tv_ret_car_time_title)
    TextView mTvRetCarTimeTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_status_tips)
    TextView mTvStatusTips;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_wait_pay_sum)
    TextView mTvWaitPaySum;

    @Override
    public int getLayoutId() {
        // The base activity gets its content layout from here.
        return R.layout.activity_order_detail;
    }

}
