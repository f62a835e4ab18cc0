/*
 * Binds a Toolbar found in a given view, makes it the activity's support action bar with the
 * built-in title hidden, and drives custom views inside it: a left back item, a close item, a
 * title and logo, a right text or icon item and a dot badge. The left and close items finish the
 * activity when no click listener is given. Views are looked up once in the constructor and reused
 * by the setters.
 */
package com.fendatix.lib.util;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendatix.lib.R;
import com.fendatix.lib.widget.DrawableCenterTextView;

public class ToolbarHelper {

    private Toolbar toolbar;
    private DrawableCenterTextView leftText;
    private DrawableCenterTextView closeText;
    private DrawableCenterTextView rightText;
    private DrawableCenterTextView subRightText;
    private TextView titleText;
    private ImageView logoImage;
    private RelativeLayout rightTipsLayout;
    private TextView rightTipsText;
    private AppCompatActivity activity;

    public ToolbarHelper(AppCompatActivity activity, View v) {
        //Toolbar
        toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        // With no R.id.toolbar every field, including activity, stays null; only hasToolbar,
        // setLogoResource and setRightTipsVisible check for null, so hasToolbar is the test to
        // make before other calls.
        if (toolbar == null) {
            return;
        }
        leftText = (DrawableCenterTextView) v.findViewById(R.id.tv_left);
        closeText = (DrawableCenterTextView) v.findViewById(R.id.tv_close);
        titleText = (TextView) v.findViewById(R.id.tv_title);
        logoImage = (ImageView) v.findViewById(R.id.iv_title_logo);
        subRightText = (DrawableCenterTextView) v.findViewById(R.id.tv_sub_right);
        rightText = (DrawableCenterTextView) v.findViewById(R.id.tv_right);
        rightTipsText = (TextView) v.findViewById(R.id.tv_right_tips);
        rightTipsLayout = (RelativeLayout) v.findViewById(R.id.tv_right_tips_layout);
        this.activity = activity;
        // getSupportActionBar returns the toolbar only after setSupportActionBar, and hiding the
        // default title leaves titleText as the only title shown.
        this.activity.setSupportActionBar(toolbar);
        this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * 设置左图标
     *
     * @param iconResId 图标资源ID
     */
    public void setLeftIcon(@DrawableRes int iconResId) {
        // Resource ids are positive, so 0 or a negative value clears the left drawable instead of
        // loading one.
        if (iconResId > 0) {
            Drawable drawable = ContextCompat.getDrawable(activity, iconResId);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftText.setCompoundDrawables(drawable, null, null, null);
        } else {
            leftText.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * 设置标题
     *
     * @param title String
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 设置标题
     *
     * @param titleId int
     */
    public void setTitle(@StringRes int titleId) {
        titleText.setText(titleId);
    }


    /**
     * 设置标题的同时设置是否显示左箭头和对应的点击事件（默认finish当前的activity）
     *
     * @param isShow        boolean
     * @param clickListener View.OnClickListener
     * @param title         String
     */
    public void setTitleWithLeft(boolean isShow, View.OnClickListener clickListener, String title) {
        titleText.setText(title);
        if (isShow) {
            // A null listener installs one that finishes the activity, which gives setBackTitle a
            // working back button.
            if (clickListener != null) {
                leftText.setOnClickListener(clickListener);
            } else {
                leftText.setOnClickListener(view -> activity.finish());
            }
        } else {
            // Hiding removes the drawable and clickability but not an earlier listener; a later
            // setOnClickListener makes the view clickable again.
            leftText.setCompoundDrawables(null, null, null, null);
            leftText.setClickable(false);
        }
    }

    /**
     * 设置标题的同时设置是否显示左箭头和对应的点击事件（默认finish当前的activity）
     *
     * @param isShow        boolean
     * @param clickListener OnClickListener
     * @param titleId       int
     */
    public void setTitleResWithLeft(boolean isShow, View.OnClickListener clickListener, @StringRes int titleId) {
        // Same branches as setTitleWithLeft, with a string resource as the title.
        titleText.setText(titleId);
        if (isShow) {
            if (clickListener != null) {
                leftText.setOnClickListener(clickListener);
            } else {
                leftText.setOnClickListener(view -> activity.finish());
            }
        } else {
            leftText.setCompoundDrawables(null, null, null, null);
            leftText.setClickable(false);
        }
    }

    /**
     * 设置标题的同时设置是否显示左箭头,点击事件默认为同时触发finish当前的activity
     *
     * @param title String
     */
    public void setBackTitle(String title) {
        // The click finishes the activity; the left icon itself is whatever the layout or
        // setLeftIcon provided.
        setTitleWithLeft(true, null, title);
    }

    /**
     * 设置标题的同时设置是否显示左箭头,点击事件默认为同时触发finish当前的activity
     *
     * @param titleId int
     */
    public void setBackTitleRes(@StringRes int titleId) {
        setTitleResWithLeft(true, null, titleId);
    }

    /**
     * 设置Toolbar左侧区域的可见性
     *
     * @param isVisibility  boolean
     * @param clickListener View.OnClickListener
     */
    public void setLeftVisible(boolean isVisibility, View.OnClickListener clickListener) {
        // Unlike setTitleWithLeft, this also switches visibility and always sets
        // R.drawable.icon_back; GONE frees the space the left item took.
        if (isVisibility) {
            leftText.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.icon_back);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            leftText.setCompoundDrawables(drawable, null, null, null);
            if (clickListener != null) {
                leftText.setOnClickListener(clickListener);
            } else {
                leftText.setOnClickListener(view -> activity.finish());
            }
        } else {
            leftText.setVisibility(View.GONE);
            leftText.setCompoundDrawables(null, null, null, null);
            leftText.setClickable(false);
        }
    }


    /**
     * 设置中间标题区域Image显示的图片
     *
     * @param resId int
     */
    public void setLogoResource(@DrawableRes int resId) {
        // No-op when the layout has no logo view.
        if (logoImage != null) {
            logoImage.setImageResource(resId);
        }
    }

    /**
     * 显示关闭图标和对应点击事件，未设置点击事件默认finish当前activity
     */
    public void showClose(View.OnClickListener listener) {
        // hideClose only changes visibility, so the listener set here stays attached while hidden.
        closeText.setVisibility(View.VISIBLE);
        if (listener != null) {
            closeText.setOnClickListener(listener);
        } else {
            closeText.setOnClickListener(view -> activity.finish());
        }
    }

    public void hideClose() {
        closeText.setVisibility(View.GONE);
    }

    public void hideRight() {
        rightText.setVisibility(View.GONE);
    }

    /**
     * 设置toolbar右侧文字和对应点击事件
     *
     * @param right         String
     * @param clickListener View.OnClickListener
     */
    public void setRightText(String right, View.OnClickListener clickListener) {
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(right);
        // Text mode: an icon from setRightIcon is cleared so the text shows alone.
        rightText.setCompoundDrawables(null, null, null, null);
        if (clickListener == null) {
            // With a null listener clicks are switched off, but a listener set by an earlier call
            // is not removed.
            rightText.setClickable(false);
        } else {
            rightText.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置toolbar右侧图标和点击事件
     *
     * @param iconResId     int
     * @param clickListener View.OnClickListener
     */
    public void setRightIcon(@DrawableRes int iconResId, View.OnClickListener clickListener) {
        rightText.setVisibility(View.VISIBLE);
        // Icon mode: the text is emptied so only the drawable in the left compound slot shows.
        rightText.setText("");
        if (iconResId > 0) {
            Drawable drawable = ContextCompat.getDrawable(activity, iconResId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightText.setCompoundDrawables(drawable, null, null, null);
        } else {
            rightText.setCompoundDrawables(null, null, null, null);
        }
        if (clickListener != null) {
            rightText.setOnClickListener(clickListener);
        } else {
            rightText.setClickable(false);
        }
    }

    /**
     * 设置圆点提示
     *
     * @param visibility int
     */
    public void setRightTipsVisible(int visibility) {
        // rightTipsText is only checked; the dot is shown or hidden through its layout.
        if (rightTipsText == null || rightTipsLayout == null) {
            return;
        }
        // Any positive value shows the dot; 0 or less hides it with INVISIBLE, which keeps its
        // space. Passing View.VISIBLE, which is 0, therefore hides it.
        if (visibility > 0) {
            rightTipsLayout.setVisibility(View.VISIBLE);
        } else {
            rightTipsLayout.setVisibility(View.INVISIBLE);
        }
    }

    public boolean hasToolbar() {
        return toolbar != null;
    }

    /**
     * Lets callers adjust the right item beyond these setters; null when no toolbar was found.
     */
    public DrawableCenterTextView getRightText() {
        return rightText;
    }
}
