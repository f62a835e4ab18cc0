/*
 * Looks up three views of a SimpleWebActivity inside a source view when constructed and stores
 * them in the activity's fields, then sets those fields to null in unbind; it holds the target
 * until unbind, so a second unbind throws.
 */
package com.fendatix.p2p.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.lib.widget.WebView4Scroll;
import com.fendatix.p2p.R;

import ezy.ui.layout.LoadingLayout;

public class SimpleWebActivity_ViewBinding<T extends SimpleWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimpleWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife throws if the id is absent or the view has another type; the quoted string
    // names the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView4Scroll.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar_webview, "field 'mProgressbar'", ProgressBar.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end, so this rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.mProgressbar = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
