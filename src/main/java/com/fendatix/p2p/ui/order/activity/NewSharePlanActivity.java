/*
 * Shows a car owner's sharing earnings and lets them switch the car online or offline. initData
 * registers the switch listener, asks the presenter for the car details and shows a one-time
 * guide. The presenter answers through showCarShare, which stores the bean, fills the earnings and
 * status text and sets the switch. A user toggle opens a confirmation dialog chosen by the bean's
 * line state. Confirming calls upLine or downLine, and the result comes back through
 * showUpOrDownLine, showShareTips or onShareActionDone. The bean and status are saved with the
 * instance state and restored in onCreate.
 */
package com.fendatix.p2p.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.binaryfork.spanny.Spanny;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.DrawableUtils;
import com.fendatix.lib.util.DensityUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.helper.PhoneCaller;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.aspect.anno.NoFastClick;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.base.SimpleWebActivity;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.bean.OwnerPpCarShareBean;
import com.fendatix.p2p.bean.UpOrDownLineBean;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.carservice.activity.SharePlanCarInfoActivity;
import com.fendatix.p2p.ui.carservice.activity.SharePlanEarnActivity;
import com.fendatix.p2p.ui.messagecenter.activity.MessageCenterActivity;
import com.fendatix.p2p.ui.order.contract.SharePlanContract;
import com.fendatix.p2p.ui.order.presenter.SharePlanPresenter;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 车主收益
 */

public class NewSharePlanActivity extends BaseZcActivity<SharePlanPresenter> implements SharePlanContract.SharePlanView {
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.more_layout)
    FrameLayout mMoreLayout;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.evaluate_layout)
    RelativeLayout mEvaluateLayout;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.order_layout)
    RelativeLayout mOrderLayout;
    @BindView(R.id.tv_total_earn)
    TextView mTvTotalEarn;
    @BindView(R.id.tv_yestoday_earn)
    TextView mTvYestodayEarn;
    @BindView(R.id.tv_earn_detail)
    TextView mTvEarnDetail;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.sb_operator)
    SwitchButton mSbOperator;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.msg_layout)
    RelativeLayout mMsgLayout;
    @BindView(R.id.retent_layout)
    RelativeLayout mRetentLayout;
    @BindView(R.id.tv_retent)
    TextView mTvRetent;
    @BindView(R.id.tv_car_process)
    TextView mTvCarProcess;
    @BindView(R.id.car_process_layout)
    FrameLayout mCarProcessLayout;
    @BindView(R.id.tv_platform_security)
    TextView mTvPlatformSecurity;
    @BindView(R.id.platform_security_layout)
    FrameLayout mPlatformSecurityLayout;

    /**
     * Stays null until showCarShare delivers data; the switch listener and onClick both do nothing
     * useful until then.
     */
    private OwnerPpCarShareBean carShareBean;
    /**
     * Comes from the "status" extra, defaulting to 5, and is only passed on to
     * SharePlanEarnActivity.
     */
    private int status;

    public static void start(Context context,int status) {
        Intent intent = new Intent(context, NewSharePlanActivity.class);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are already set whenever the
        // base class's setup runs; a missing key falls back to 5, and the bean may come back null
        // if none was loaded before saving.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status", 5);
            carShareBean = savedInstanceState.getParcelable("bean");
        }else status = getIntent().getIntExtra("status",5);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The view is attached here, so it is in place before initData triggers loadOwnerPpCar.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("车主收益");
        // The right title icon is the share entry point, and the guide in showGuide highlights it.
        windowHelper.setRightIcon(R.drawable.icon_shareplan_share,v-> shareCar());
        initEvents();
    }

    private void initEvents() {
        //切换线操作
        mSbOperator.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Until loadOwnerPpCar delivers a bean the line state is unknown, so any toggle is
            // undone rather than acted on.
            if (carShareBean == null) {
                //重置开关
                revertSwitch(isChecked);
                return;
            }
            // The toggle is not applied here; it only becomes a request once the user confirms the
            // dialog.
            confirmLineChange(carShareBean, isChecked);
        });
        //请求详情
        presenter.loadOwnerPpCar();
        // Runs on every start; the guide library decides whether the page actually appears.
        showGuide();
    }
    /**
     * 上下线确认对话框
     */
    private void confirmLineChange(OwnerPpCarShareBean carShareBean, boolean isChecked) {
        //是否上线
        if (carShareBean.getLineState() == 0) {
            // States 0, 2, 4 and 5 show the same "go online" dialog and state 1 the "go offline"
            // one. Confirming sends the request chosen by isChecked, not by the state, and
            // cancelling restores the switch. A state outside 0 to 5 shows no dialog, so the
            // switch stays where the user moved it.
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("确定上线车辆？")
                    .setMessage("上线后即可赚取稳定收益啦！")
                    .setConfirmText("车辆上线")
                    .setOnConfirmListener(() -> requestLineState(isChecked))
                    .setCancelText("取消")
                    .setOnCancelListener(() -> revertSwitch(isChecked))
                    .show();
        } else if (carShareBean.getLineState() == 1) {
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("确定下线车辆？")
                    .setMessage("车辆下线后将不能赚取收益。")
                    .setConfirmText("车辆下线")
                    .setOnConfirmListener(() -> requestLineState(isChecked))
                    .setCancelText("取消")
                    .setOnCancelListener(() -> revertSwitch(isChecked))
                    .show();
        } else if (carShareBean.getLineState() == 2) {
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("确定上线车辆？")
                    .setMessage("上线后即可赚取稳定收益啦！")
                    .setConfirmText("车辆上线")
                    .setOnConfirmListener(() -> requestLineState(isChecked))
                    .setCancelText("取消")
                    .setOnCancelListener(() -> revertSwitch(isChecked))
                    .show();
        } else if (carShareBean.getLineState() == 3) {
            // State 3 means the car is in an order, so this dialog has only one button, and
            // confirming it just restores the switch.
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("车辆订单中")
                    .setMessage("暂不可进行下线操作，有疑问请联系客服")
                    .setConfirmText("我知道了")
                    .setOnConfirmListener(() -> revertSwitch(isChecked))
                    .show();
        } else if (carShareBean.getLineState() == 4) {
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("确定上线车辆？")
                    .setMessage("上线后即可赚取稳定收益啦！")
                    .setConfirmText("车辆上线")
                    .setOnConfirmListener(() -> requestLineState(isChecked))
                    .setCancelText("取消")
                    .setOnCancelListener(() -> revertSwitch(isChecked))
                    .show();
        } else if(carShareBean.getLineState() == 5){
            new AlertCommonDialog.AlertDialogBuilder(activity)
                    .setTitle("确定上线车辆？")
                    .setMessage("上线后即可赚取稳定收益啦！")
                    .setConfirmText("车辆上线")
                    .setOnConfirmListener(() -> requestLineState(isChecked))
                    .setCancelText("取消")
                    .setOnCancelListener(() -> revertSwitch(isChecked))
                    .show();
        }
    }

    /**
     * The car id is read from PrefsHub and parsed as a long; a null or non-numeric value makes
     * Long.parseLong throw before any request is sent.
     */
    private void requestLineState(boolean isChecked) {
        if (isChecked) {
            //上线
            presenter.upLine(Long.parseLong(PrefsHub.getReservedUserSlotB()));
        } else {
            //下线
            presenter.downLine(Long.parseLong(PrefsHub.getReservedUserSlotB()));
        }
    }

    /**
     * Sets the switch opposite to the value the user moved it to, without firing the listener. For
     * example, isChecked true means it goes back to off, and no new dialog opens.
     */
    private void revertSwitch(boolean isChecked) {
        mSbOperator.setCheckedNoEvent(!isChecked);
    }


    /**
     * 爱车共享
     */
    private void shareCar() {
        // The message embeds whatever total earnings text is currently on screen, so before
        // loading it carries the layout's initial text. The link appends the car id and the
        // logged-in user's mobile as query parameters.
        PhoneCaller.share(NewSharePlanActivity.this,
                "加入爱车共享，走向人生巅峰",
                "我的爱车已为我赚取" + mTvTotalEarn.getText().toString() + "元，" + "距离一个亿的小目标越来越近啦！",
                App.getConfig().shareCarUrl + "?carid=" + PrefsHub.getReservedUserSlotB() +
                        "&mobile=" + LoginBean.loadUserInfo().getMobile(), PrefsHub.getReservedUserSlotB());
    }

    @OnClick({R.id.tv_earn_detail, R.id.tv_retent, R.id.tv_order, R.id.tv_msg,
            R.id.tv_evaluate, R.id.car_process_layout, R.id.platform_security_layout,R.id.more_layout})
    @NoFastClick(ids = {R.id.tv_earn_detail, R.id.tv_retent, R.id.tv_order, R.id.tv_msg,
            R.id.tv_evaluate, R.id.car_process_layout, R.id.platform_security_layout,R.id.more_layout})
    public void onClick(View view) {
        // Every listed click, including the ones that only open web pages, is ignored until the
        // details have loaded.
        if (carShareBean == null) return;
        switch (view.getId()) {
            case R.id.tv_msg://消息中心
                MessageCenterActivity.start(this);
                break;
            case R.id.tv_evaluate://评价中心
                EvaluateRecordActivity.start(this);
                break;
            case R.id.tv_earn_detail://收益明细
                SharePlanEarnActivity.launch(this,status);
                break;
            case R.id.tv_order://订单管理
                OrderListActivity.start(this);
                break;
            case R.id.tv_retent://出租设置
                // Rental settings are blocked while the car is online (1) or in an order (3), the
                // same two states that showCarShare treats as sharing.
                if (carShareBean.getLineState() == 1 || carShareBean.getLineState() == 3) {
                    showToast("爱车上线中,不能修改出租设置！");
                } else {
                    SharePlanCarInfoActivity.start(this, null, 1);
                }

                break;
            case R.id.car_process_layout://用车流程
                SimpleWebActivity.start(this, "用车流程", App.getConfig().carProcessUrl);
                break;
            case R.id.more_layout://更多->帮助中心
                SimpleWebActivity.start(this, "帮助中心", App.getConfig().helpCenterUrl);
                break;
            case R.id.platform_security_layout://平台保障
                SimpleWebActivity.start(this, "平台保障", App.getConfig().platformSecurityUrl);
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        // Loading is shown as an App toast rather than a progress view, and hideLoading cancels
        // it.
        App.showToast(this, message);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        showToast(msg);
    }

    @Override
    public void showCarShare(OwnerPpCarShareBean carShareBean) {
        this.carShareBean = carShareBean;
        // Earnings are shown with String.valueOf of the bean's values and no extra formatting.
        mTvTotalEarn.setText(String.valueOf(carShareBean.getAllEarn()));
        mTvYestodayEarn.setText(String.valueOf(carShareBean.getYesterdayEarn()));
        //设置共享策略
        boolean isShare = true;
        if (carShareBean.getLineState() == 0) {
            mTvStatus.setText("爱车未开启共享");
            isShare = false;
        } else if (carShareBean.getLineState() == 1) {
            mTvStatus.setText("爱车共享赚收益中");
        } else if (carShareBean.getLineState() == 2) {
            mTvStatus.setText("出租信息待审核");
            isShare = false;
        } else if (carShareBean.getLineState() == 3) {
            mTvStatus.setText("爱车共享赚收益中");
        } else {
            // This branch also takes any state above 3 other than 4 and 5. Such a state keeps the
            // previous status text but still turns the switch off.
            if (carShareBean.getLineState() == 4) {
                mTvStatus.setText("出租信息审核失败，请重新提交");
            } else if(carShareBean.getLineState() == 5){
                // Builds a two-size label: each dimension in pixels is converted to dp and given
                // to AbsoluteSizeSpan with dip set to true.
                Spanny style = new Spanny("爱车待上线",
                        new AbsoluteSizeSpan((int) DensityUtils.px2dp(this,getResources().getDimension(R.dimen.w_30)),true));
                style.append("（充电到上线标准自动上线）",
                        new AbsoluteSizeSpan((int) DensityUtils.px2dp(this,getResources().getDimension(R.dimen.w_24)),true));
                mTvStatus.setText(style);
            }
            isShare = false;
        }
        // setCheckedNoEvent keeps this programmatic change from opening the confirmation dialog.
        mSbOperator.setCheckedNoEvent(isShare);
        //未读消息
        updateMsgIcon(carShareBean.getMsgCount());
    }

    /**
     * 更新消息提示
     */
    private void updateMsgIcon(int msgCount) {
        // Any positive unread count switches to the red icon; zero or a negative value uses the
        // plain one.
        if (msgCount > 0) {
            DrawableUtils.setDrawable(mTvMsg, R.drawable.icon_sharecar_msg_red);
        } else {
            DrawableUtils.setDrawable(mTvMsg, R.drawable.icon_sharecar_msg);
        }
    }

    @Override
    public void onShareActionDone() {
        // Flips the switch from its current position without firing the listener.
        mSbOperator.setCheckedNoEvent(!(mSbOperator.isChecked()));
    }

    @Override
    public void showUpOrDownLine(UpOrDownLineBean line, String msg) {
        // On success the local bean is marked state 1 without a reload, and ResultHolder(21) is
        // posted so other listeners can refresh.
        if (line.isEle()) {
            EventBusUtils.post(new ResultHolder(21));
            if (carShareBean != null) {
                carShareBean.setLineState(1);
            }
            mTvStatus.setText(R.string.shareplan_earn_up);
            showToast(msg);
        } else {
            //电量不足上线失败
            new AlertCommonDialog
                    .AlertDialogBuilder(activity)
                    .setTitle("电量不足不能上线")
                    .setMessage(msg)
                    .setConfirmText("我知道了")
                    .setOnConfirmListener(() -> revertSwitch(mSbOperator.isChecked()))
                    .show();
        }
    }

    @Override
    public void showShareTips(String msg) {
        //通知更新
        EventBusUtils.post(new ResultHolder(21));
        // Reloading the details lets showCarShare reset the switch and status text from the
        // server's state.
        presenter.loadOwnerPpCar();
        showToast(msg);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("status",status);
        // The bean is stored as a Parcelable and restored in onCreate, so a recreated screen can
        // accept toggles and clicks before the reload finishes.
        outState.putParcelable("bean",carShareBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showGuide() {
        // Fade-in and fade-out of 600 ms each; fillAfter keeps the end alpha once each animation
        // finishes.
        Animation in = new AlphaAnimation(0f, 1f);
        in.setDuration(600);
        in.setFillAfter(true);

        Animation out = new AlphaAnimation(1f, 0f);
        out.setDuration(600);
        out.setFillAfter(true);

        HighlightOptions highlightOptions = new HighlightOptions.Builder()
                .setOnHighlightDrewListener((canvas, rectF) -> {
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(5);

                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.width() / 2f, paint);
                })
                .build();

        // The guide is labelled "guide3" with a show count of 1 and alwaysShow off, so it is
        // configured to appear only once.
        NewbieGuide
                .with(this)
                .setLabel("guide3")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(
                        GuidePage.newInstance()
                                .addHighLightWithOptions(windowHelper.getRightText(), HighLight.Shape.CIRCLE, highlightOptions)
                                .setLayoutRes(R.layout.view_guide_car_share, R.id.iv_know)
                                .setEverywhereCancelable(false)
                                .setEnterAnimation(in)
                                .setExitAnimation(out)
                                .setOnLayoutInflatedListener((view, controller) ->
                                        view.findViewById(R.id.iv_know).setOnClickListener(v -> controller.remove())
                                )
                )
                .show();
    }
    @Override
    public void showToast(int strRes) {
        FragmentToastHelper.show(this, strRes);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that the fields above are bound to through their view ids.
        return R.layout.activity_new_share_plan;
    }
}
