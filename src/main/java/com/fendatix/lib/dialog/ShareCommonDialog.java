/*
 * A DialogFragment that shares a web page. newInstance stores title, content, url and an extra
 * value in the arguments. onCreateView builds a header, two platform buttons and a cancel row in
 * code, and onStart stretches the window across the screen bottom. Tapping a platform reads the
 * arguments back, builds a UMWeb card and starts a ShareAction carrying shareListener. The dialog
 * is dismissed straight after that, and the listener reports the outcome later.
 */
package com.fendatix.lib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.lib.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * desc   : 分享弹窗, 分享网页到微信好友或微信朋友圈
 * <p>
 * Sits at the bottom of the screen. The page (url, with title and content as the card's title
 * and description) goes through Umeng share; the outcome is shown as a toast.
 */
public class ShareCommonDialog extends DialogFragment {

    /**
     * The simple class name, ready to use as the fragment tag when showing the dialog.
     */
    public static final String TAG = ShareCommonDialog.class.getSimpleName();

    /**
     * newInstance writes these keys and share reads them back, so both sides must use the same
     * constants.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_URL = "url";
    private static final String KEY_EXT = "ext";

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_DIVIDER = Color.parseColor("#E5E5E5");

    public static ShareCommonDialog newInstance(String title, String content, String url) {
        return newInstance(title, content, url, null);
    }

    /**
     * @param ext extra value of the caller (a car id); it is kept with the arguments, and the share
     *            card does not show it
     */
    public static ShareCommonDialog newInstance(String title, String content, String url, String ext) {
        ShareCommonDialog dialog = new ShareCommonDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_URL, url);
        bundle.putString(KEY_EXT, ext);
        // Values travel in the arguments bundle rather than in fields, so they survive when the
        // system recreates the fragment.
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Done here, before the returned view is placed in the dialog, because window features can
        // only be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // A 48 dp header row. The header and the cancel row below share that height.
        root.addView(createText("分享到"), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        LinearLayout platforms = new LinearLayout(getContext());
        platforms.setOrientation(LinearLayout.HORIZONTAL);
        TextView wechatView = createText("微信好友");
        // Each button passes only its platform; both build the same card from the same arguments.
        wechatView.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        // Width 0 with weight 1 gives each platform half the row, both 72 dp tall.
        platforms.addView(wechatView, new LinearLayout.LayoutParams(0, dp(72), 1));
        TextView circleView = createText("微信朋友圈");
        circleView.setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
        platforms.addView(circleView, new LinearLayout.LayoutParams(0, dp(72), 1));
        root.addView(platforms, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(getContext());
        divider.setBackgroundColor(COLOR_DIVIDER);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView cancelView = createText("取消");
        cancelView.setOnClickListener(v -> dismiss());
        root.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 全屏宽, 居于屏幕底部
        Window window = getDialog().getWindow();
        if (window != null) {
            // Bottom gravity, a transparent background and MATCH_PARENT width make the white
            // content span the full screen width at the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void share(SHARE_MEDIA platform) {
        // Relies on newInstance having set the arguments; a fragment built with the plain
        // constructor has none, and getArguments() returns null.
        Bundle args = getArguments();
        UMWeb web = new UMWeb(args.getString(KEY_URL));
        web.setTitle(args.getString(KEY_TITLE));
        web.setDescription(args.getString(KEY_CONTENT));
        // getActivity() is non-null while the fragment is attached, which holds during a button
        // click.
        new ShareAction(getActivity())
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(shareListener)
                .share();
        // Dismisses without waiting for the outcome, which arrives later through shareListener.
        dismiss();
    }

    private TextView createText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(COLOR_TEXT);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 48 dp at density 1.3125 is 63.0, plus 0.5 truncates to 63.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The outcome is toasted through the application context, so it still shows after the dialog
     * is gone; onStart does nothing.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        // The result, error and cancel callbacks each toast a fixed message; the platform and the
        // Throwable are not used.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };
}
