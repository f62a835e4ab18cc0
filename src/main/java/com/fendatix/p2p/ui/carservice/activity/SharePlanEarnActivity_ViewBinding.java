/*
 * ButterKnife binding for the activity: the constructor finds the R.id.listview view in source and
 * stores it as a ListView in mListView; unbind nulls that field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendatix.p2p.R;

public class SharePlanEarnActivity_ViewBinding<T extends SharePlanEarnActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SharePlanEarnActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mListView = null;

        this.target = null;
    }
}
