/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a cancel and confirm bar
 * above a NumberPicker wheel of texts. The items and the first selection come from the arguments
 * built by newInstance, or from setItems. showItems loads them into the picker once both a picker
 * and a non-empty list exist, so setItems may be called before or after the view is created.
 * Confirm copies the wheel's value into selection and the arguments, passes the text and its index
 * to the listener, then dismisses. onDestroyView drops the view references, so later setters only
 * store their values.
 */
package com.fendatix.lib.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 滚轮选择弹窗, 从一列文字中选择一项
 * <p>
 * Sits at the bottom of the screen with a cancel and a confirm button above the wheel. Confirm
 * reports the chosen text and its position, and the dialog remembers it as the next selection.
 */
public class WheelViewCommonDialog extends DialogFragment {

    public static final String TAG = WheelViewCommonDialog.class.getSimpleName();

    /**
     * Keys into the arguments Bundle; confirm rewrites the selection entry.
     */
    private static final String KEY_SELECTION = "selection";
    private static final String KEY_ITEMS = "items";

    private static final int COLOR_CANCEL = Color.parseColor("#999999");
    private static final int COLOR_CONFIRM = Color.parseColor("#037BFF");

    private NumberPicker picker;
    private TextView cancelView;
    private List<String> items;
    private int selection;
    /**
     * 0 means no color was set and COLOR_CANCEL is used; the value is kept so a color set before
     * the view exists is applied in onCreateView.
     */
    private int cancelTextColorRes;
    private OnValueSelectListener valueSelectListener;

    /**
     * @param selection position chosen when the wheel first shows
     * @param items     the texts; may be null and given later through setItems
     */
    public static WheelViewCommonDialog newInstance(int selection, List<String> items) {
        WheelViewCommonDialog dialog = new WheelViewCommonDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SELECTION, selection);
        // With null items the key stays absent, so onCreate reads null and waits for setItems.
        if (items != null) {
            bundle.putStringArrayList(KEY_ITEMS, new ArrayList<>(items));
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the dialog comes from newInstance; without arguments getArguments() is
        // null and this line throws.
        selection = getArguments().getInt(KEY_SELECTION);
        // Items given through setItems before this point win over the arguments
        if (items == null) {
            items = getArguments().getStringArrayList(KEY_ITEMS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which happens after onCreateView
        // returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = createButton("取消", cancelTextColorRes != 0
                ? ContextCompat.getColor(getContext(), cancelTextColorRes) : COLOR_CANCEL);
        cancelView.setOnClickListener(v -> dismiss());
        bar.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        // A zero-width spacer with weight 1 takes the leftover width, pushing confirm to the right
        // edge.
        bar.addView(new View(getContext()), new LinearLayout.LayoutParams(0, dp(44), 1));
        TextView confirmView = createButton("确定", COLOR_CONFIRM);
        confirmView.setOnClickListener(v -> confirm());
        bar.addView(confirmView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker = new NumberPicker(getContext());
        // Keeps the picker's inner text field from taking focus, so values can't be typed and no
        // keyboard opens.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // The wheel stops at the first and last item instead of cycling round.
        picker.setWrapSelectorWheel(false);
        root.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loads items that arrived before the view existed; with none yet, the picker stays empty
        // until setItems.
        showItems();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 全屏宽, 居于屏幕底部
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent drawable replaces the default dialog background, whose insets would
            // keep the white root from reaching the screen edges.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later calls to setItems, setCancelTextColor and confirm see null and skip the dead
        // views.
        picker = null;
        cancelView = null;
    }

    /**
     * Sets the texts; allowed before or after show.
     */
    public void setItems(List<String> items) {
        this.items = items;
        showItems();
    }

    /**
     * 设置取消按钮文字颜色
     */
    public void setCancelTextColor(@ColorRes int colorRes) {
        this.cancelTextColorRes = colorRes;
        // Before the view exists the resource is only stored, and onCreateView applies it.
        if (cancelView != null) {
            cancelView.setTextColor(ContextCompat.getColor(cancelView.getContext(), colorRes));
        }
    }

    public void setOnValueSelectListener(OnValueSelectListener listener) {
        this.valueSelectListener = listener;
    }

    private void showItems() {
        // An empty list leaves the picker as it was, since its range needs max >= min; one item
        // gives the range 0..0.
        if (picker == null || items == null || items.isEmpty()) {
            return;
        }
        // The old texts go first, as NumberPicker checks them against the new range
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(items.size() - 1);
        picker.setDisplayedValues(items.toArray(new String[0]));
        // The selection is clamped into range, e.g. 7 with 5 items shows index 4 and -2 shows 0.
        picker.setValue(Math.max(0, Math.min(selection, items.size() - 1)));
    }

    private void confirm() {
        if (picker != null && items != null && !items.isEmpty()) {
            // With the minimum at 0, the wheel's value is the index into items.
            selection = picker.getValue();
            // Kept in the arguments too, which onCreate reads when the dialog is shown again
            getArguments().putInt(KEY_SELECTION, selection);
            if (valueSelectListener != null) {
                valueSelectListener.onValueSelect(items.get(selection), selection);
            }
        }
        // Dismisses in every case, even when no value could be reported.
        dismiss();
    }

    private TextView createButton(String text, int color) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(16), 0, dp(16), 0);
        return textView;
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel, e.g. 44 dp at density 1.33 is 58.52 + 0.5, giving 59 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnValueSelectListener {
        void onValueSelect(String value, int position);
    }
}
