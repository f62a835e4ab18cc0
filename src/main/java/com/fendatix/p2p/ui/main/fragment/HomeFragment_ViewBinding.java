/*
 * Connects HomeFragment's layout to its fields. The constructor looks up each view ID inside
 * source and writes the view into the fragment's field. For fourteen of the views it also installs
 * a debounced click listener that forwards to the fragment's single onClick(View). unbind first
 * nulls the fragment's fields, then detaches those listeners through private references held here.
 * It clears target last, so a second call fails with IllegalStateException.
 */
package com.fendatix.p2p.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * T may be any HomeFragment subtype. The fields assigned here must not be private, because this
 * class writes them directly.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * released.
   */
  protected T target;

  /**
   * Each private View field mirrors one clickable fragment field. It is read only in unbind, to
   * remove its listener after the fragment's field has been nulled.
   */
  private View btnAddCarView;

  private View tvChargeStateView;

  private View tvLitterPowerView;

  private View carChargeBoardLayout2View;

  private View tvChargeState2View;

  private View tvLitterPower2View;

  private View tvCarLocationView;

  private View carControlLayoutView;

  private View btnCarShareView;

  private View btnCarLogView;

  private View btnChargeServiceView;

  private View btnCarUpKeepView;

  private View btnCarSaleView;

  private View btnMyViolationView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused as a scratch holder for each clickable view across lookup, cast and listener
    // setup.
    View view;
    // findRequiredViewAsType combines the required lookup with a cast to the given class. A change
    // of widget type in the layout therefore fails here rather than later.
    target.mHomepageRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mHomepageRefresh'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTvAddCarTips = Utils.findRequiredViewAsType(source, R.id.tv_add_car_tips, "field 'mTvAddCarTips'", TextView.class);
    target.mTvAddCarHint = Utils.findRequiredViewAsType(source, R.id.tv_add_car_hint, "field 'mTvAddCarHint'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View, then castView
    // checks its type. This lets the same View be kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'mBtnAddCar' and method 'onClick'");
    target.mBtnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'mBtnAddCar'", Button.class);
    btnAddCarView = view;
    // The debouncing listener ignores further clicks until a task it posts to the view's queue has
    // run, then calls onClick with the tapped view. All fourteen listeners share that method, so
    // the fragment must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These board layouts get no listener. They are kept only as fragment fields, and unbind
    // simply nulls them.
    target.mAddCarBoardLayout = Utils.findRequiredViewAsType(source, R.id.add_car_board_layout, "field 'mAddCarBoardLayout'", FrameLayout.class);
    target.mChargeBoardBgLayout = Utils.findRequiredViewAsType(source, R.id.charge_board_bg_layout, "field 'mChargeBoardBgLayout'", LinearLayout.class);
    target.mCarChargeBoardLayout = Utils.findRequiredViewAsType(source, R.id.car_charge_board_layout, "field 'mCarChargeBoardLayout'", FrameLayout.class);
    // The charge-state text and the power text beside it both route to onClick, so the fragment
    // handles a tap on either.
    view = Utils.findRequiredView(source, R.id.tv_charge_state, "field 'mTvChargeState' and method 'onClick'");
    target.mTvChargeState = Utils.castView(view, R.id.tv_charge_state, "field 'mTvChargeState'", TextView.class);
    tvChargeStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_litter_power, "field 'mTvLitterPower' and method 'onClick'");
    target.mTvLitterPower = Utils.castView(view, R.id.tv_litter_power, "field 'mTvLitterPower'", TextView.class);
    tvLitterPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCurrentLife = Utils.findRequiredViewAsType(source, R.id.tv_current_life, "field 'mTvCurrentLife'", TextView.class);
    target.mIvHomeCar = Utils.findRequiredViewAsType(source, R.id.iv_home_car, "field 'mIvHomeCar'", ImageView.class);
    target.mTvLongRental = Utils.findRequiredViewAsType(source, R.id.tv_long_rental, "field 'mTvLongRental'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mIvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_battery_status, "field 'mIvBatteryStatus'", ImageView.class);
    // The second charge board layout is itself clickable, unlike mCarChargeBoardLayout, which gets
    // no listener.
    view = Utils.findRequiredView(source, R.id.car_charge_board_layout2, "field 'mCarChargeBoardLayout2' and method 'onClick'");
    target.mCarChargeBoardLayout2 = Utils.castView(view, R.id.car_charge_board_layout2, "field 'mCarChargeBoardLayout2'", FrameLayout.class);
    carChargeBoardLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container, cover image and mask text are bound as plain fields; nothing here attaches
    // content or listeners to them.
    target.mUnityContainer = Utils.findRequiredViewAsType(source, R.id.unity_container, "field 'mUnityContainer'", FrameLayout.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTv3DMask = Utils.findRequiredViewAsType(source, R.id.tv_3d_mask, "field 'mTv3DMask'", TextView.class);
    // The "2" text views repeat the first board's charge-state and power pair under separate IDs.
    // Each has its own listener and private reference.
    view = Utils.findRequiredView(source, R.id.tv_charge_state2, "field 'mTvChargeState2' and method 'onClick'");
    target.mTvChargeState2 = Utils.castView(view, R.id.tv_charge_state2, "field 'mTvChargeState2'", TextView.class);
    tvChargeState2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_litter_power2, "field 'mTvLitterPower2' and method 'onClick'");
    target.mTvLitterPower2 = Utils.castView(view, R.id.tv_litter_power2, "field 'mTvLitterPower2'", TextView.class);
    tvLitterPower2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mTvCarNumber2 is looked up by R.id.tv_carnumber2. The description string only labels errors,
    // so the ID alone decides which view is bound.
    target.mTvCurrentLife2 = Utils.findRequiredViewAsType(source, R.id.tv_current_life2, "field 'mTvCurrentLife2'", TextView.class);
    target.mTvLongRental2 = Utils.findRequiredViewAsType(source, R.id.tv_long_rental2, "field 'mTvLongRental2'", TextView.class);
    target.mTvCarNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_carnumber2, "field 'mTvCarNumber2'", TextView.class);
    target.mIvBatteryStatus2 = Utils.findRequiredViewAsType(source, R.id.iv_battery_status2, "field 'mIvBatteryStatus2'", ImageView.class);
    // The location text and the car control layout are clickable; the tips text and tips layout
    // bound after them are not.
    view = Utils.findRequiredView(source, R.id.tv_car_location, "field 'mTvCarLocation' and method 'onClick'");
    target.mTvCarLocation = Utils.castView(view, R.id.tv_car_location, "field 'mTvCarLocation'", TextView.class);
    tvCarLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_control_layout, "field 'mCarControlLayout' and method 'onClick'");
    target.mCarControlLayout = Utils.castView(view, R.id.car_control_layout, "field 'mCarControlLayout'", FrameLayout.class);
    carControlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCarControlTips = Utils.findRequiredViewAsType(source, R.id.tv_car_control_tips, "field 'mTvCarControlTips'", TextView.class);
    target.mCarControlTipsLayout = Utils.findRequiredViewAsType(source, R.id.car_control_tips_layout, "field 'mCarControlTipsLayout'", RelativeLayout.class);
    // The Banner is bound as a plain field, and no listener is set on it here.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    // The six buttons from here to the end of the constructor all share the same onClick entry
    // point.
    view = Utils.findRequiredView(source, R.id.btn_car_share, "field 'mBtnCarShare' and method 'onClick'");
    target.mBtnCarShare = Utils.castView(view, R.id.btn_car_share, "field 'mBtnCarShare'", Button.class);
    btnCarShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_log, "field 'mBtnCarLog' and method 'onClick'");
    target.mBtnCarLog = Utils.castView(view, R.id.btn_car_log, "field 'mBtnCarLog'", Button.class);
    btnCarLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge_service, "field 'mBtnChargeService' and method 'onClick'");
    target.mBtnChargeService = Utils.castView(view, R.id.btn_charge_service, "field 'mBtnChargeService'", Button.class);
    btnChargeServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_upkeep, "field 'mBtnCarUpKeep' and method 'onClick'");
    target.mBtnCarUpKeep = Utils.castView(view, R.id.btn_car_upkeep, "field 'mBtnCarUpKeep'", Button.class);
    btnCarUpKeepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_car_sale, "field 'mBtnCarSale' and method 'onClick'");
    target.mBtnCarSale = Utils.castView(view, R.id.btn_car_sale, "field 'mBtnCarSale'", Button.class);
    btnCarSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. Once the constructor returns, all thirty-six fragment fields are non-null;
    // otherwise construction has thrown.
    view = Utils.findRequiredView(source, R.id.btn_my_violation, "field 'mBtnMyViolation' and method 'onClick'");
    target.mBtnMyViolation = Utils.castView(view, R.id.btn_my_violation, "field 'mBtnMyViolation'", Button.class);
    btnMyViolationView = view;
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
    // The null check makes a repeat call throw, because after the first unbind this.target is
    // null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields releases its hold on the view tree. Fragment code that
    // reads them after unbind will see null.
    target.mHomepageRefresh = null;
    target.mScrollView = null;
    target.mTvAddCarTips = null;
    target.mTvAddCarHint = null;
    target.mBtnAddCar = null;
    target.mAddCarBoardLayout = null;
    target.mChargeBoardBgLayout = null;
    target.mCarChargeBoardLayout = null;
    target.mTvChargeState = null;
    target.mTvLitterPower = null;
    target.mTvCurrentLife = null;
    target.mIvHomeCar = null;
    target.mTvLongRental = null;
    target.mTvCarNumber = null;
    target.mIvBatteryStatus = null;
    target.mCarChargeBoardLayout2 = null;
    target.mUnityContainer = null;
    target.mIvCover = null;
    target.mTv3DMask = null;
    target.mTvChargeState2 = null;
    target.mTvLitterPower2 = null;
    target.mTvCurrentLife2 = null;
    target.mTvLongRental2 = null;
    target.mTvCarNumber2 = null;
    target.mIvBatteryStatus2 = null;
    target.mTvCarLocation = null;
    target.mCarControlLayout = null;
    target.mTvCarControlTips = null;
    target.mCarControlTipsLayout = null;
    target.mHomeBanner = null;
    target.mBtnCarShare = null;
    target.mBtnCarLog = null;
    target.mBtnChargeService = null;
    target.mBtnCarUpKeep = null;
    target.mBtnCarSale = null;
    target.mBtnMyViolation = null;

    // Listeners are cleared through the private references, since the fragment fields were nulled
    // above. This stops a late click from calling onClick on a fragment whose view fields are
    // already null.
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;
    tvChargeStateView.setOnClickListener(null);
    tvChargeStateView = null;
    tvLitterPowerView.setOnClickListener(null);
    tvLitterPowerView = null;
    carChargeBoardLayout2View.setOnClickListener(null);
    carChargeBoardLayout2View = null;
    tvChargeState2View.setOnClickListener(null);
    tvChargeState2View = null;
    tvLitterPower2View.setOnClickListener(null);
    tvLitterPower2View = null;
    tvCarLocationView.setOnClickListener(null);
    tvCarLocationView = null;
    carControlLayoutView.setOnClickListener(null);
    carControlLayoutView = null;
    btnCarShareView.setOnClickListener(null);
    btnCarShareView = null;
    btnCarLogView.setOnClickListener(null);
    btnCarLogView = null;
    btnChargeServiceView.setOnClickListener(null);
    btnChargeServiceView = null;
    btnCarUpKeepView.setOnClickListener(null);
    btnCarUpKeepView = null;
    btnCarSaleView.setOnClickListener(null);
    btnCarSaleView = null;
    btnMyViolationView.setOnClickListener(null);
    btnMyViolationView = null;

    // Cleared only after every listener is removed. If a step above throws, target stays set and a
    // retry is not blocked.
    this.target = null;
  }
}
