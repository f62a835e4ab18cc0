/*
 * Binds SetCarFeatureActivity's list field to the listview view under the given root, failing if
 * that id is missing. unbind clears the field, and a second call throws IllegalStateException.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SetCarFeatureActivity_ViewBinding<T extends SetCarFeatureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetCarFeatureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;

    this.target = null;
  }
}
