/*
 * Wires the add-time layout into SharePlanAddTimeDialog. The title, day container, three wheels
 * and repeat row become its fields, and the set-week, cancel and sure views forward taps to its
 * single onClick, which branches on the view id. unbind nulls all nine fields, detaches the three
 * listeners and marks itself cleared; a second call throws IllegalStateException.
 */
package com.fendatix.p2p.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.pickerview.lib.WheelView;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;

public class SharePlanAddTimeDialog_ViewBinding<T extends SharePlanAddTimeDialog> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are held here because unbind nulls the target's fields before
   * removing listeners, leaving these as the only references.
   */
  private View setWeekView;

  private View cancelView;

  private View sureView;

  @UiThread
  public SharePlanAddTimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the id is absent or the view is of another type,
    // so the layout must define every one of these ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mDayLayout = Utils.findRequiredViewAsType(source, R.id.day_layout, "field 'mDayLayout'", FrameLayout.class);
    target.mWheelViewDay = Utils.findRequiredViewAsType(source, R.id.wheelView_day, "field 'mWheelViewDay'", WheelView.class);
    target.mWheelViewHour = Utils.findRequiredViewAsType(source, R.id.wheelView_hour, "field 'mWheelViewHour'", WheelView.class);
    target.mWheelViewMinute = Utils.findRequiredViewAsType(source, R.id.wheelView_minute, "field 'mWheelViewMinute'", WheelView.class);
    target.mSetWeekLayout = Utils.findRequiredViewAsType(source, R.id.set_week_layout, "field 'mSetWeekLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_set_week, "field 'mTvSetWeek' and method 'onClick'");
    target.mTvSetWeek = Utils.castView(view, R.id.tv_set_week, "field 'mTvSetWeek'", NoDoubleClickTextView.class);
    setWeekView = view;
    // Debounced: taps that arrive before the listener's posted re-enable runs are dropped, so one
    // press of sure moves the dialog's two-step flow forward only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", NoDoubleClickTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", NoDoubleClickTextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mDayLayout = null;
    target.mWheelViewDay = null;
    target.mWheelViewHour = null;
    target.mWheelViewMinute = null;
    target.mSetWeekLayout = null;
    target.mTvSetWeek = null;
    target.mTvCancel = null;
    target.mTvSure = null;

    setWeekView.setOnClickListener(null);
    setWeekView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;

    // Clearing target last is what makes a repeated unbind fail at the null check above.
    this.target = null;
  }
}
