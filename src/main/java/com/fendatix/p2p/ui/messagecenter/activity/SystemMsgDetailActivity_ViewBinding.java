/*
 * Butter Knife-style binding for SystemMsgDetailActivity. The constructor finds the content,
 * receive-time and source text views in source by id and assigns them to the activity's fields,
 * failing on a missing or mistyped view. unbind nulls those fields.
 */
package com.fendatix.p2p.ui.messagecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SystemMsgDetailActivity_ViewBinding<T extends SystemMsgDetailActivity> implements Unbinder {
	protected T target;

	@UiThread
	public SystemMsgDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
		target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
		target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is cleared at the end of unbind, so calling it twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTvContent = null;
		target.mTvReceiveTime = null;
		target.mTvSource = null;

		this.target = null;
	}
}
