/*
 * Builds a two-button dialog entirely in code. AlertDialogBuilder collects texts, listeners and
 * the cancelable flag. Its show() constructs this class, which lays out a rounded white card and
 * then displays it. The card holds an optional bold title, the message, a divider and a button
 * row. Every cancel route (the cancel button, back press and outside touch) ends in Dialog.cancel
 * and so reaches the one cancel listener set in the constructor. The confirm button instead
 * dismisses and then calls OnConfirmListener.
 */
package com.fendatix.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * desc   : 通用提示框, 标题 + 内容 + 取消/确定两个按钮
 * <p>
 * Built through {@link AlertDialogBuilder}. The cancel button shows only when a cancel text or
 * listener is set. Back press and outside touch (while cancelable) count as cancel.
 */
public class AlertCommonDialog {

    /**
     * ARGB colour ints parsed once when the class loads and shared by every dialog.
     */
    private static final int COLOR_TITLE = Color.parseColor("#333333");
    private static final int COLOR_MESSAGE = Color.parseColor("#666666");
    private static final int COLOR_CANCEL = Color.parseColor("#999999");
    private static final int COLOR_CONFIRM = Color.parseColor("#037BFF");
    private static final int COLOR_DIVIDER = Color.parseColor("#E5E5E5");

    /**
     * The only state kept after construction. The builder's values are read while the views are
     * built and are captured by the click and cancel lambdas.
     */
    private final Dialog dialog;

    private AlertCommonDialog(AlertDialogBuilder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        // Has to come before setContentView, since Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView(builder));
        dialog.setCancelable(builder.cancelable);
        // Installed even without a builder listener; the null check inside then makes cancelling
        // do nothing beyond closing.
        dialog.setOnCancelListener(d -> {
            if (builder.cancelListener != null) builder.cancelListener.onCancel();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the card's rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 宽度为屏幕的75%
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f);
            // On a 1080 px wide screen, 1080 × 0.75 gives 810 px; the cast drops any fraction.
            // Height follows the content.
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View createContentView(AlertDialogBuilder builder) {
        Context context = builder.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Rounded 8 dp corners on a white fill; this drawable is the visible card.
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        int padding = dp(context, 20);
        // A null or empty title leaves out the title view, so the message becomes the top row with
        // its full padding on all sides.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView titleView = createText(context, builder.title, 17, COLOR_TITLE);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(padding, padding, padding, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The message row is added whatever the message is; a null message shows as an empty
        // padded row.
        TextView messageView = createText(context, builder.message, 15, COLOR_MESSAGE);
        messageView.setPadding(padding, padding, padding, padding);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(COLOR_DIVIDER);
        // A height of 1 is 1 px, not 1 dp, so the line stays hairline thin at any density.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = dp(context, 48);
        // A cancel text alone, a cancel listener alone, or both make the cancel button appear.
        // With neither, confirm takes the whole row.
        if (!TextUtils.isEmpty(builder.cancelText) || builder.cancelListener != null) {
            String cancelText = TextUtils.isEmpty(builder.cancelText) ? "取消" : builder.cancelText;
            TextView cancelView = createText(context, cancelText, 16, COLOR_CANCEL);
            // cancel() runs the dialog's cancel listener, which calls the builder's one
            cancelView.setOnClickListener(v -> dialog.cancel());
            // Width 0 with weight 1 splits the row evenly between cancel and confirm. The 1 px
            // divider between them takes its own fixed width.
            buttons.addView(cancelView, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            View buttonDivider = new View(context);
            buttonDivider.setBackgroundColor(COLOR_DIVIDER);
            buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String confirmText = TextUtils.isEmpty(builder.confirmText) ? "确定" : builder.confirmText;
        TextView confirmView = createText(context, confirmText, 16, COLOR_CONFIRM);
        confirmView.setOnClickListener(v -> {
            // dismiss does not run the cancel listener, so tapping confirm never triggers
            // OnCancelListener.
            dialog.dismiss();
            if (builder.confirmListener != null) builder.confirmListener.onConfirm();
        });
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));
        return root;
    }

    private static TextView createText(Context context, String text, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 8 dp at density 1.3125 is 10.5, plus 0.5 gives 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void show() {
        dialog.show();
    }

    public static class AlertDialogBuilder {
        private final Context context;
        private String title;
        private String message;
        private String cancelText;
        private String confirmText;
        private OnCancelListener cancelListener;
        private OnConfirmListener confirmListener;
        private boolean cancelable = true;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public AlertDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public AlertDialogBuilder setOnCancelListener(OnCancelListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public AlertDialogBuilder setOnConfirmListener(OnConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Whether back press and outside touch close the dialog; true by default.
         */
        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds and shows a new dialog from the builder's current values, so calling it
         * twice shows two dialogs.
         */
        public AlertCommonDialog show() {
            AlertCommonDialog alertDialog = new AlertCommonDialog(this);
            alertDialog.show();
            return alertDialog;
        }
    }

    /**
     * 取消监听接口
     */
    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * 确定监听接口
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
