/*
 * Static helpers for common screens: a confirm dialog before calling a number, an action sheet
 * offering three map apps for navigation, share dialogs, a blurred screenshot, and a take-or-pick
 * photo sheet. Strings come from the application's resources through getStringRes. The dialog
 * helpers hand work to callbacks that run only when the user picks an item. Calling and sharing
 * need a BaseActivity, which supplies the permission request and the support fragment manager.
 */
package com.fendatix.p2p.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fendatix.lib.base.BaseActivity;
import com.fendatix.lib.dialog.ActionSheetCommonDialog;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.dialog.ShareCommonDialog;
import com.fendatix.lib.util.BitmapBlur;
import com.fendatix.lib.util.BitmapUtils;
import com.fendatix.lib.util.ScreenUtils;
import com.fendatix.lib.util.ToastUtils;
import com.fendatix.p2p.R;
import com.fendatix.p2p.amap.MapNavigator;
import com.fendatix.p2p.app.App;
import com.hyphenate.easeui.ui.PermissionsListener;

import java.util.List;

/**
 * 说明：拨打电话、地图导航、分享、截屏及选择照片等常用操作
 */
public class PhoneCaller {

    /**
     * Log tag for the bitmap size messages written by captureBlurredScreen.
     */
    private final static String TAG = "a";

    /**
     * 调用系统拨号软件
     */
    public static void callPhone(final BaseActivity context, final String phone) {
        // Cancel only closes the dialog. Confirm requests the CALL_PHONE permission and dials only
        // when it is granted.
        new AlertCommonDialog
                .AlertDialogBuilder(context)
                .setMessage(phone)
                .setCancelText(App.getInstance().getResources().getString(R.string.cancel))
                .setOnCancelListener(() -> {

                })
                .setConfirmText(App.getInstance().getResources().getString(R.string.phone_call))
                .setOnConfirmListener(() -> {
                        context.requestPermission(new String[]{Manifest.permission.CALL_PHONE}, new PermissionsListener() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // Dashes are removed before building the URI, so 400-123-4567
                                // becomes tel:4001234567. ACTION_CALL places the call directly
                                // instead of opening the dialer.
                                intent.setData(Uri.parse("tel:" + phone.replace("-", "")));
                                context.startActivity(intent);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean denyForever) {
                                //没有获取拨打电话权限，放弃拨打
                            }
                        });
                }).show();
    }

    public static void navigateToLocation(Activity activity, String startLat, String startLng, String endLat, String endLng, String endName) {
        // A null or empty string leaves its coordinate at 0.0. A non-numeric string makes
        // Double.valueOf throw NumberFormatException, which is not caught here.
        double start_lat = 0.0, start_lng = 0.0, end_lat = 0.0, end_lng = 0.0;
        if (!TextUtils.isEmpty(startLat)) {
            start_lat = Double.valueOf(startLat);
        }
        if (!TextUtils.isEmpty(startLng)) {
            start_lng = Double.valueOf(startLng);
        }
        if (!TextUtils.isEmpty(endLat)) {
            end_lat = Double.valueOf(endLat);
        }
        if (!TextUtils.isEmpty(endLng)) {
            end_lng = Double.valueOf(endLng);
        }

        showMapNavigation(activity, start_lat, start_lng, end_lat, end_lng, endName);
    }

    /**
     * 调用系统地图进行导航
     */
    public static void showMapNavigation(final Activity activity, final double startLat, final double startLng,
                                         final double endLat, final double endLng, final String endName) {
        // The sheet can be dismissed with back but not by touching outside. Each item first checks
        // that its app's package, read from string resources, is installed, and shows a toast
        // instead when it is not.
        new ActionSheetCommonDialog(activity).build().setCancelable(true).setCanceledOnTouchOutside(false)
                .setTitle(getStringRes(R.string.map_navigation_title))
                .addItem(getStringRes(R.string.map_gaode), ActionSheetCommonDialog.SheetItemColor.Black, which -> {
                    if (!MapNavigator.isAppInstalled(getStringRes(R.string.map_gaode_pkg_name))) {
                        ToastUtils.showToastRes(R.string.map_gaode_tips);
                        return;
                    }

                    // Coordinates are turned back into strings by concatenation, so 0.0 is sent as
                    // "0.0".
                    MapNavigator.openGaodeNavigation(activity, "sampleapp", startLat + "",
                            startLng + "", getStringRes(R.string.map_my_location), endLat + "", endLng + "",
                            endName, "0", "0", "4", "1");
                })
                .addItem(getStringRes(R.string.map_baidu), ActionSheetCommonDialog.SheetItemColor.Black, which -> {
                    if (!MapNavigator.isAppInstalled(getStringRes(R.string.map_baidu_pkg_name))) {
                        ToastUtils.showToastRes(R.string.map_baidu_tips);
                        return;
                    }
                    // Baidu here and Tencent below are both given a walking mode string.
                    MapNavigator.openBaiduNavigation(activity, startLat, startLng, endLat, endLng, "walking");
                })
                .addItem(getStringRes(R.string.map_tencent), ActionSheetCommonDialog.SheetItemColor.Black, which -> {
                    if (!MapNavigator.isAppInstalled(getStringRes(R.string.map_tencent_pkg_name))) {
                        ToastUtils.showToastRes(R.string.map_tencent_tips);
                        return;
                    }
                    MapNavigator.openTencentNavigation(activity, "walk", getStringRes(R.string.map_my_location),
                            startLat, startLng, endName, endLat, endLng);
                })
                .show();
    }

    /**
     * 显示分享页面
     */
    public static void share(BaseActivity activity, String title, String content, String url) {
        //分享给好友信息
        ShareCommonDialog shareDialog = ShareCommonDialog.newInstance(title, content, url);
        // The dialog is shown as a fragment under ShareCommonDialog.TAG through the activity's
        // support fragment manager.
        shareDialog.show(activity.getSupportFragmentManager(), ShareCommonDialog.TAG);
    }

    /**
     * 显示分享页面, 带有额外参数
     */
    public static void share(BaseActivity activity, String title, String content, String url,
                             String ext) {
        //分享给好友信息
        ShareCommonDialog shareDialog = ShareCommonDialog.newInstance(title, content, url, ext);
        // Same as the four-argument share, but also passes ext to the dialog.
        shareDialog.show(activity.getSupportFragmentManager(), ShareCommonDialog.TAG);
    }

    private static String getStringRes(int resId) {
        // Uses the application's resources, so the static helpers can read strings without an
        // activity.
        Resources resources = App.getInstance().getResources();
        return resources.getString(resId);
    }

    public static Bitmap captureBlurredScreen(Activity activity) {
        Bitmap blurred = null;
        try {
            Bitmap screen = ScreenUtils.captureActivity(activity);
            Log.e(TAG, BitmapUtils.getBitmapSize(screen) + "");
            // Shrinking to a fifth of each side before blurring cuts the pixel count 25 times; for
            // example, a 1080x1920 capture becomes 216x384.
            Bitmap scaled = Bitmap.createScaledBitmap(screen, screen.getWidth() / 5, screen.getHeight() / 5, false);
            blurred = BitmapBlur.blur(scaled, 10, true);
            Log.e(TAG, BitmapUtils.getBitmapSize(blurred) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blurred;
    }

    /**
     * position is passed back unchanged to whichever callback fires, so the caller can tell which
     * slot the photo is for. With a null listener, neither item does anything.
     */
    public static void showPhotoSelectDialog(Activity activity, int position, PhotoSelectListener listener) {
        new ActionSheetCommonDialog(activity).build().setCancelable(true).setCanceledOnTouchOutside(false).setTitle(getStringRes(R
                .string.dialog_select_photo_title))
                .addItem(getStringRes(R.string.take_photo), ActionSheetCommonDialog.SheetItemColor.Black,
                        new ActionSheetCommonDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                if (listener != null) {
                                    listener.onTakePhoto(position);
                                }
                            }
                        })
                .addItem(getStringRes(R.string.select_photo), ActionSheetCommonDialog.SheetItemColor.Black,
                        new ActionSheetCommonDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                if (listener != null) {
                                    listener.onSelectPhoto(position);
                                }
                            }
                        }).show();
    }

    /**
     * Receives the user's choice from showPhotoSelectDialog together with the position given to
     * it.
     */
    public interface PhotoSelectListener {

        void onTakePhoto(int position);

        void onSelectPhoto(int position);
    }
}
