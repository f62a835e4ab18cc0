/*
 * Binds the eleven view fields of CarPathDetailActivity to the views with matching ids under a
 * source view, and clears them again. The constructor looks each id up and casts it to the field's
 * type, failing with an exception if a view is missing or of another type; the quoted field
 * description goes into that error text. unbind nulls the same fields and then the stored target,
 * so a second call throws IllegalStateException.
 */
package com.fendatix.p2p.ui.carservice.carlog.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.fendatix.p2p.R;

public class CarPathDetailActivity_ViewBinding<T extends CarPathDetailActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public CarPathDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout must contain every one of these ids, since each lookup is required rather than
    // optional.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.mTvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
    target.mTvDriverMail = Utils.findRequiredViewAsType(source, R.id.tv_driver_mail, "field 'mTvDriverMail'", TextView.class);
    target.mTvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'mTvTotalCost'", TextView.class);
    target.mTvSaveCarbonEmission = Utils.findRequiredViewAsType(source, R.id.tv_save_carbon_emission, "field 'mTvSaveCarbonEmission'", TextView.class);
    target.mTvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'mTvOrigin'", TextView.class);
    target.mTvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'mTvDestination'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mTvCostElectric = Utils.findRequiredViewAsType(source, R.id.tv_cost_electric, "field 'mTvCostElectric'", TextView.class);
    target.mTvOdometerValue = Utils.findRequiredViewAsType(source, R.id.tv_odometer_value, "field 'mTvOdometerValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to its views while the activity object
    // itself may still be referenced.
    target.mapView = null;
    target.mTvUseTime = null;
    target.mTvDriverMail = null;
    target.mTvTotalCost = null;
    target.mTvSaveCarbonEmission = null;
    target.mTvOrigin = null;
    target.mTvDestination = null;
    target.mTvStartTime = null;
    target.mTvFinishTime = null;
    target.mTvCostElectric = null;
    target.mTvOdometerValue = null;

    this.target = null;
  }
}
