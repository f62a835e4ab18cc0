/*
 * Shows the signed-in user's invite screen: the masked mobile number, the avatar and a QR code
 * that encodes an invite link. It lets the user share that link to WeChat or WeChat Moments, or
 * save the QR image to the gallery with a long press. initData loads the user and then builds the
 * share text and link, which showUserInfo, generateQrCode and the share click all read. The QR
 * image is generated on a background thread only when no file exists at the QR path, then loaded
 * into the view on the UI thread. The save copies that same file into DCIM.
 */
package com.fendatix.p2p.ui.friends.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.c.install.AppInstallChecker;
import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.util.FileUtils;
import com.fendatix.lib.util.StoragePaths;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.LoginBean;
import com.fendatix.p2p.glide.GlideApp;
import com.fendatix.p2p.ui.friends.presenter.InviteFriendsPresenter;
import com.fendatix.p2p.ui.friends.view.InviteFriendsView;
import com.fendatix.p2p.util.MaskUtil;
import com.fendatix.p2p.util.QrCodeUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class InviteFriendsActivity extends BaseZcActivity<InviteFriendsPresenter> implements InviteFriendsView{

    /**
     * No extras are passed, because everything the screen shows comes from the stored login info.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;//车主头像
    @BindView(R.id.tv_code)
    TextView tvTitle;//二维码标题
    @BindView(R.id.iv_qr_code)
    ImageView ivQRCode;//二维码
    @BindView(R.id.ly_Circle_of_Friends)
    LinearLayout mLyShareCircle;//微信朋友圈
    @BindView(R.id.ly_wechat)
    LinearLayout mLyShareWeChat; //微信分享

    /**
     * Set in initData and read by showUserInfo, generateQrCode and the share click, so those must
     * not run before initData.
     */
    private LoginBean user;
    private String shareTitle;
    private String shareDescription;
    private String shareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friend;
    }

    @Override
    public void initViews() {
        // Attaches this activity as the presenter's view so presenter callbacks reach it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        windowHelper.setTitle("邀请车主");
        // The right-hand title text opens the invite history list.
        windowHelper.setRightText("邀请记录", view -> openInviteHistory());

        user = LoginBean.loadUserInfo();

        shareTitle = "乐途出行，您的爱车管家";
        shareDescription = "众泰E200远程开关门，随时随地知晓车辆位置，为您记录每一段里程，惊喜不断";
        // Invite link and QR content: with a configured inviteUrl of X and a csm id of 42 this
        // gives X?oldUser=42.
        shareUrl = App.getConfig().inviteUrl + "?oldUser=" + user.getCsmId();

        // Both calls read user and shareUrl, so they come after those are set.
        showUserInfo();

        generateQrCode();
    }

    private void showUserInfo() {

        final RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_avatar)
                .error(R.drawable.icon_avatar).dontAnimate();

        tvTitle.setText(MaskUtil.maskMiddle(user.getMobile()) + "的邀请码");
        // The application context keeps the load from being tied to this activity, and the avatar
        // icon shows while loading and on error.
        GlideApp.with(activity.getApplicationContext()).load(user.getHeader()).apply(requestOptions).into(ivAvatar);
    }

    private void openInviteHistory() {
        InviteHistoryActivity.start(this);
    }

    @OnClick({R.id.ly_Circle_of_Friends, R.id.ly_wechat})
    public void linearLayoutClick(View view) {
        //判定微信是否安装
        ShareAction shareAction = null;
        // Both share rows require WeChat; if it is missing, a toast is shown and the method
        // returns before any share content is built.
        switch (view.getId()) {
            case R.id.ly_Circle_of_Friends:
                if (!AppInstallChecker.isWeixinInstalled(this)) {
                    showToast("您的手机未安装微信应用~");
                    return;
                } else {
                    shareAction = new ShareAction(this);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                break;
            case R.id.ly_wechat:
                if (!AppInstallChecker.isWeixinInstalled(this)) {
                    showToast("您的手机未安装微信应用~");
                    return;
                } else {
                    shareAction = new ShareAction(this);
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                }
                break;
            default:
                break;
        }
        // For any other view id shareAction stays null, the web content is still built, and the
        // null check below skips sharing.
        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription(shareDescription);
        UMImage thumb = new UMImage(this, R.drawable.icon_logo);
        umWeb.setThumb(thumb);

        if (shareAction != null) {
            shareAction.setCallback(shareListener).withMedia(umWeb).share();
        }
    }

    /**
     * onStart does nothing; result, error and cancel each show one string-resource toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            showToast(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showToast(R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showToast(R.string.share_cancel);
        }
    };

    /**
     * 二维码保存到相册
     */
    @OnLongClick(R.id.iv_qr_code)
    public boolean imageLongClick(View view) {
        // Only the QR image is bound to this handler, and a long press on it saves the code.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                saveQrCode();
                break;
            default:
                break;
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    private void generateQrCode() {
        // Runs off the UI thread because futureTarget.get() blocks until Glide has fetched the
        // avatar bitmap.
        new Thread(() -> {
            // Disk and memory caching are turned off so the view reads the current file at the QR
            // path instead of a cached image of the same path.
            final RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate();

            File path = new File(StoragePaths.getInstance().getQrcodePath());
            // A file already at the QR path is reused as is, so generation only happens when it is
            // absent.
            if (!path.exists()) {

                if (!TextUtils.isEmpty(user.getHeader())) {
                    FutureTarget<Bitmap> futureTarget = GlideApp.with(activity.getApplicationContext())
                            .asBitmap()
                            .load(user.getHeader())
                            .submit();

                    try {
                        // Writes the QR for shareUrl with the fetched avatar bitmap; if get() is
                        // interrupted or fails, only the stack trace is printed and generation is
                        // skipped.
                        QrCodeUtil.generateQrCode(shareUrl, futureTarget.get(), true);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                } else {//没有头像时用默认图标替代头像
                    // Assumes icon_avatar resolves to a BitmapDrawable; any other drawable type
                    // fails this cast. The logo step recycles what it gets, so it gets a copy of the
                    // bitmap that every icon_avatar drawable shares.
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) resolveDrawable(R.drawable.icon_avatar);
                    QrCodeUtil.generateQrCode(shareUrl, bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_8888, false), false);
                }
            }

            // Views may only be touched on the UI thread, so the load into ivQRCode is posted
            // there.
            Runnable show = () -> {
                GlideApp.with(activity.getApplicationContext())
                        .load(StoragePaths.getInstance().getQrcodePath())
                        .apply(requestOptions)
                        .into(ivQRCode);
            };

            runOnUiThread(show);
        }).start();
    }

    /**
     * 二维码保存到相册
     */
    private void saveQrCode() {
        String destPath;
        // Xiaomi devices get the file under DCIM/Camera and others get it directly under DCIM,
        // both with the fixed name qrcode.jpg, so each save replaces the previous one.
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            destPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/qrcode.jpg";
        } else {
            destPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/qrcode.jpg";
        }

        File destFile = new File(destPath); // 将要保存图片的路径
        // 删除旧的
        if (destFile.exists()) {
            destFile.delete();
        }
        // The result of copyFile alone decides which toast shows.
        boolean result = FileUtils.copyFile(StoragePaths.getInstance().getQrcodePath(), destPath);
        if (result) {
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + destPath)));

            showToast("保存成功");
        } else {
            showToast("保存失败");
        }
    }

    /**
     * The loading and error callbacks of the view contract are left empty on this screen.
     */
    @Override
    public void showLoading(String msg) {

    }

    /**
     * Toasts go through FragmentToastHelper with a string resource, and the overload below adds
     * extra text.
     */
    @Override
    public void showToast(int rId) {
        FragmentToastHelper.show(this, rId);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String extra) {

    }

    @Override
    public void showToast(int rId, String expand) {
        FragmentToastHelper.show(this, rId, expand);
    }
}
