/*
 * Builds a bottom-anchored sheet of tappable text rows on a plain Dialog. The constructor captures
 * the default display. build() inflates the layout and creates the dialog window. The chainable
 * setters then configure the title and cancel behaviour, so build() has to run before setTitle,
 * setCancelable or setCanceledOnTouchOutside. addItem only queues SheetItem records, and show()
 * turns that list into row views, giving each row a background chosen by its position and by
 * whether a title was set. Tapping a row reports its 1-based position and closes the dialog.
 */
package com.fendatix.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendatix.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿IOS ActionSheet弹窗
 * 封装TextView
 */

public class ActionSheetCommonDialog {
    private static final String TAG = "ActionSheetCommonDialog";

    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private ScrollView scrollView;
    private LinearLayout contentLayout;
    /**
     * Read only inside populateItems, so setTitle has to be called before show() for the row
     * backgrounds to account for the title.
     */
    private boolean hasTitle = false;
    /**
     * Supplies the screen width for the sheet's minimum width and the screen height for the
     * scroll-area cap.
     */
    private Display display;
    /**
     * Stays null until the first addItem call; populateItems treats null and empty the same way.
     */
    private List<SheetItem> items;

    public enum SheetItemColor {        //自定义颜色枚举
        Blue("#037BFF"), Red("#ff5145"), Black("#000000");

        private String colorHex;

        private SheetItemColor(String colorHex) {
            this.colorHex = colorHex;
        }

        public String getColorHex() {
            return colorHex;
        }

        /**
         * The colour lives on the shared enum constant, so a new value applies to every later row
         * using that constant, in every sheet.
         */
        public void setColorHex(String colorHex) {
            this.colorHex = colorHex;
        }
    }

    public ActionSheetCommonDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ActionSheetCommonDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null);
        // Making the inflated view at least as wide as the display lets the sheet span the whole
        // screen width.
        view.setMinimumWidth(display.getWidth());    // 设置自定义View最小宽度
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        // The cancel row only closes the dialog and calls no item listener; dialog is assigned
        // just below, before any click can arrive.
        cancelView.setOnClickListener(v -> dialog.dismiss());

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // LEFT|BOTTOM gravity with x and y set to 0 puts the window flush against the bottom-left
        // corner of the screen.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetCommonDialog setTitle(String title) {
        hasTitle = true;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ActionSheetCommonDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetCommonDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem     item栏显示内容
     * @param color       item栏显示color
     * @param itemClickListener 点击监听事件
     */
    public ActionSheetCommonDialog addItem(String strItem, SheetItemColor color, OnItemClickListener itemClickListener) {
        // Items are only queued here and become views in show(), so items added after show() are
        // not shown by that call.
        if (items == null)
            items = new ArrayList<>();
        items.add(new SheetItem(strItem, color, itemClickListener));
        return this;
    }

    private void populateItems() {
        // With no items, only the title and the cancel row appear.
        if (items == null || items.size() <= 0) return;
        int size = items.size();
        LinearLayout.LayoutParams params;
        //设置view高度
        if (size >= 7) {
            // Seven or more rows cap the scroll area at half the screen height, so a
            // 1920-pixel-tall display gives 960. Fewer rows keep the height set in the layout.
            params = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
            // 高度设置为屏幕的1/2
            params.height = display.getHeight() / 2;
            scrollView.setLayoutParams(params);
        }
        //循环添加item
        for (int i = 1; i <= size; i++) {
            // i runs from 1 to size so it can be handed to the listener as a 1-based position;
            // get(i - 1) converts it back to the list index.
            SheetItem item = items.get(i - 1);
            String strItem = item.text;
            SheetItemColor color = item.color;
            final OnItemClickListener itemClickListener = item.listener;
            TextView itemView = new TextView(context);
            itemView.setText(strItem);
            itemView.setTextSize(18);
            itemView.setGravity(Gravity.CENTER);

            // 处理item背景
            if (size == 1) {
                // A lone row under a title takes the bottom shape because the title sits above it;
                // without a title it takes the single shape.
                if (hasTitle) {
                    itemView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                } else {
                    itemView.setBackgroundResource(R.drawable.actionsheet_single_selector);
                }
            } else {
                if (hasTitle) {
                    // 在有标题时，需要分离处理item背景
                    if (i >= 1 && i < size) {
                        // With a title, every row but the last gets the middle shape and the last
                        // gets the bottom shape; i >= 1 always holds in this loop.
                        itemView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        itemView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                } else {
                    // Without a title the first row is the top shape. For size 3: i=1 top, i=2
                    // middle, i=3 bottom.
                    if (i == 1) {
                        itemView.setBackgroundResource(R.drawable.actionsheet_top_selector);
                    } else if (i < size) {
                        itemView.setBackgroundResource(R.drawable.actionsheet_middle_selector);
                    } else {
                        itemView.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
                    }
                }
            }

            // A null colour falls back to the Red constant's current hex value.
            if (color == null) {
                itemView.setTextColor(Color.parseColor(SheetItemColor.Red.getColorHex()));
            } else {
                itemView.setTextColor(Color.parseColor(color.getColorHex()));
            }

            // 高度
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 45 dp to pixels and rounds: at density 1.5, 45*1.5+0.5 = 68.0, giving 68
            // px.
            int height = (int) (45 * scale + 0.5f);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            // 点击事件
            final int position = i;
            itemView.setOnClickListener(v -> {
                itemClickListener.onItemClick(position);
                dialog.dismiss();
            });
            contentLayout.addView(itemView);
        }
    }

    public void show() {
        // Rows are built only here, so every addItem and setTitle call must come before show().
        populateItems();
        dialog.show();
    }

    /**
     * 提供点击监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 创建SheetItem类，属于实体类
     */
    public static class SheetItem {
        /**
         * These fields are package-private and read directly by populateItems; color may be null.
         */
        String text;
        SheetItemColor color;
        OnItemClickListener listener;

        public SheetItem(String strItem, SheetItemColor color, OnItemClickListener itemClickListener) {
            super();
            text = strItem;
            this.color = color;
            listener = itemClickListener;
        }
    }
}
