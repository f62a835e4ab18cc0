/*
 * Connects the return-location activity's fields to its layout and wires the locate button to the
 * activity's onClick. unbind clears the fields, removes the button listener and drops the target,
 * and may run only once.
 */
package com.fendatix.p2p.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.fendatix.p2p.R;

public class ReturnCarLocationActivity_ViewBinding<T extends ReturnCarLocationActivity> implements Unbinder {
  protected T target;

  private View locationButton;

  @UiThread
  public ReturnCarLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_location, "method 'onClick'");
    locationButton = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the
    // previous one, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapView = null;
    target.mTvAddress = null;
    target.mTvAddressDetail = null;
    target.mTvDistance = null;

    // Removing the listener stops the button from calling into the released target.
    locationButton.setOnClickListener(null);
    locationButton = null;

    this.target = null;
  }
}
