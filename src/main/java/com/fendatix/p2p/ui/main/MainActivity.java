package com.fendatix.p2p.ui.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.BroadcastManager;
import com.fendatix.lib.util.DialogUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.util.ToastUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.bean.MeContentBean;
import com.fendatix.p2p.event.SizeHolder;
import com.fendatix.p2p.sharedpre.PrefsHub;
import com.fendatix.p2p.ui.about.activity.AboutActivity;
import com.fendatix.p2p.ui.account.activity.AccountActivity;
import com.fendatix.p2p.ui.carservice.service.GetPOIService;
import com.fendatix.p2p.ui.friends.activity.InviteFriendsActivity;
import com.fendatix.p2p.ui.login.activity.LoginActivity;
import com.fendatix.p2p.ui.main.fragment.HomeFragment;
import com.fendatix.p2p.ui.messagecenter.activity.MessageCenterActivity;
import com.fendatix.p2p.ui.my.activity.FeedBackActivity;
import com.fendatix.p2p.ui.my.contract.MeContract;
import com.fendatix.p2p.ui.my.presenter.UserInfoPresenter;
import com.fendatix.p2p.ui.order.activity.OrderListActivity;
import com.fendatix.p2p.ui.unity3d.Operator3DActivity;
import com.fendatix.p2p.ui.unity3d.UnityPlayerActivity;
import com.fendatix.p2p.ui.user.activity.UserInfoActivity;
import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: HomeFragment under a strip of entries to the user's own screens. It keeps the
 * signed-in user's profile, loaded on start and after each login, and the Unity player (3D switch
 * on) that HomeFragment shows in its car board.
 */
public class MainActivity extends UnityPlayerActivity implements MeContract.MeView, View.OnClickListener {

    private UserInfoPresenter presenter;
    private MeContentBean.ResultBean userInfo;
    private HomeFragment.Callback onUnityAnimtionFinishListener;
    private TextView mTvUnread;
    private View mEntry3D;
    // GetPOIService broadcasts each fix as "lat-lon"; it is kept for the public request parameters
    // and the searches near the user.
    private final BroadcastReceiver poiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The string is stored exactly as received, without parsing; a broadcast without the
            // extra stores null.
            PrefsHub.setReservedAppSlot(intent.getStringExtra("stringData"));
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unity activity made the player the content; this layout replaces it, and
        // HomeFragment then puts the player into its own car board.
        setContentView(R.layout.activity_main);
        // Every id here must exist in activity_main, since a missing view makes setOnClickListener
        // throw; onClick tells them apart by id.
        int[] entries = {R.id.main_user, R.id.main_wallet, R.id.main_message, R.id.main_order,
                R.id.main_invite, R.id.main_feedback, R.id.main_about, R.id.main_3d};
        for (int id : entries) {
            findViewById(id).setOnClickListener(this);
        }
        mTvUnread = findViewById(R.id.main_unread);
        mEntry3D = findViewById(R.id.main_3d);
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
        // The bus stays registered until onDestroy, so login and profile events posted while
        // another screen is on top still reach this activity.
        EventBusUtils.register(this);
        // After recreation the system has already restored HomeFragment, and replacing it would
        // drop that instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, HomeFragment.newInstance())
                    .commit();
        }
        presenter.loadUserInfo();
        // The receiver is registered before the service starts, so the service's first broadcast
        // already has a listener.
        BroadcastManager.getInstance(this).register("actionReceivePoiMsg", poiReceiver);
        startService(new Intent(this, GetPOIService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The 3D switch lives in UserInfoActivity, so it is read again on each return here.
        mEntry3D.setVisibility(PrefsHub.isReservedFlagSet() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // This undoes each part of onCreate's setup, so no receiver, service, presenter view or
        // loading dialog outlives the activity.
        EventBusUtils.unregister(this);
        BroadcastManager.getInstance(this).unregister("actionReceivePoiMsg");
        stopService(new Intent(this, GetPOIService.class));
        presenter.detachView();
        DialogUtils.dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.main_about) {
            AboutActivity.start(this);
            return;
        }
        // About and the 3D entry are reachable without logging in.
        if (id == R.id.main_3d) {
            Operator3DActivity.start(this);
            return;
        }
        // Every other entry shows the signed-in user's own data.
        if (!App.isLoggedIn()) {
            LoginActivity.start(this, "");
            return;
        }
        if (id == R.id.main_user) {
            // userInfo is null until the profile has loaded, and it is passed on as is.
            UserInfoActivity.start(this, userInfo);
        } else if (id == R.id.main_wallet) {
            // The balance is null while the profile is not loaded.
            AccountActivity.start(this, userInfo != null ? userInfo.getBalance() : null);
        } else if (id == R.id.main_message) {
            MessageCenterActivity.start(this);
        } else if (id == R.id.main_order) {
            OrderListActivity.start(this);
        } else if (id == R.id.main_invite) {
            InviteFriendsActivity.start(this);
        } else if (id == R.id.main_feedback) {
            FeedBackActivity.start(this);
        }
    }

    /**
     * The Unity player HomeFragment adds to its car board; null while the 3D switch is off.
     */
    public UnityPlayer getUnityPlayer() {
        return unityPlayer;
    }

    public void setOnUnityAnimtionFinishListener(HomeFragment.Callback listener) {
        onUnityAnimtionFinishListener = listener;
    }

    /**
     * Called by the Unity scene when the car's opening animation has ended; the listener runs on
     * the main thread.
     */
    public void onUnityAnimtionFinish() {
        // The listener is read when the runnable runs on the main thread, so a listener set or
        // cleared in between is the one used.
        runOnUiThread(() -> {
            if (onUnityAnimtionFinishListener != null) {
                onUnityAnimtionFinishListener.onAction();
            }
        });
    }

    public MeContentBean.ResultBean getUserInfo() {
        return userInfo;
    }

    @Override
    public void showContent(MeContentBean.ResultBean result) {
        // This is the cached profile that the user and wallet entries pass on.
        userInfo = result;
    }

    private void showUnreadCount(int count) {
        if (count > 0) {
            // For example, 5 shows "5", and 100 shows "99+".
            mTvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            mTvUnread.setVisibility(View.VISIBLE);
        } else {
            // Zero or a negative count hides the badge.
            mTvUnread.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageHandle(ResultHolder event) {
        // 17 login, 18 logout, 37 unread message count (HomeFragment posts it), 38 a change of the
        // user's profile made on another screen.
        if (event.getCode() == 17 || event.getCode() == 38) {
            presenter.loadUserInfo();
        } else if (event.getCode() == 18) {
            // Logout only clears the cache and sends no request.
            userInfo = null;
        } else if (event.getCode() == 37 && event.getValue() instanceof SizeHolder) {
            showUnreadCount(((SizeHolder) event.getValue()).getSize());
        }
    }

    @Override
    public void showLoading(String msg) {
        DialogUtils.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismissLoading();
    }

    @Override
    public void showError(String msg, String code) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showToast(@StringRes int resId) {
        FragmentToastHelper.show(this, resId);
    }

    @Override
    public void showToast(@StringRes int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
