/*
 * Activity showing a layout that contains a RecyclerView. The view is bound but never given an
 * adapter or used.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.fendatix.p2p.R;
import com.fendatix.p2p.base.BaseZcActivity;

public class TestActivity extends BaseZcActivity {
    /**
     * Filled by TestActivity_ViewBinding; nothing in this class reads it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Setup consists only of calling the empty onSubmitted hook. initViews attaches nothing.
     */
    @Override
    public void initData() {
        onSubmitted();
    }

    public void onSubmitted() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {

    }
}
