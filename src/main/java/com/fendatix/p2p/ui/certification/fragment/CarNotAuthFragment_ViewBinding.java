/*
 * Connects CarNotAuthFragment's image and layout fields to views in the given root and releases
 * them on unbind. The image view is first found as a plain View so it can take a debounced
 * listener that forwards clicks to onClick. That View is also kept in viewIvCarNotAuth so unbind
 * can detach the listener. unbind clears both fields, the listener and the target, and a second
 * call throws IllegalStateException.
 */
package com.fendatix.p2p.ui.certification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class CarNotAuthFragment_ViewBinding<T extends CarNotAuthFragment> implements Unbinder {
  protected T target;

  private View viewIvCarNotAuth;

  @UiThread
  public CarNotAuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_car_not_auth, "field 'mIvCarNotAuth' and method 'onClick'");
    target.mIvCarNotAuth = Utils.castView(view, R.id.iv_car_not_auth, "field 'mIvCarNotAuth'", ImageView.class);
    viewIvCarNotAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout gets no listener, so unbind only has to clear its field.
    target.mNotAuthLayout = Utils.findRequiredViewAsType(source, R.id.not_auth_layout, "field 'mNotAuthLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCarNotAuth = null;
    target.mNotAuthLayout = null;

    viewIvCarNotAuth.setOnClickListener(null);
    viewIvCarNotAuth = null;

    this.target = null;
  }
}
