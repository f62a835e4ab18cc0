/*
 * Lets the user edit a list of weekly time slots, each a period string plus a week value, and
 * returns that list by posting a ResultHolder on the event bus. The launcher passes the starting
 * list as an intent extra. beanList keeps that list as the baseline, while the adapter holds the
 * working copy that add and delete change. Save copies the working list into the baseline and
 * posts it. Back compares the two with hasUnsavedChanges and asks before leaving. Both lists go
 * into the instance state, so a recreated screen resumes with the edits and still knows the
 * baseline.
 */
package com.fendatix.p2p.ui.carservice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.dialog.AlertCommonDialog;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickTextView;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcActivity;
import com.fendatix.p2p.bean.SharePlanAddTimeBean;
import com.fendatix.p2p.event.SharePlanTimeList;
import com.fendatix.p2p.dialog.SharePlanAddTimeDialog;
import com.fendatix.p2p.ui.carservice.adapter.SharePlanAddTimeAdapter;
import com.fendatix.p2p.ui.carservice.contract.LoadingView2;
import com.fendatix.p2p.ui.carservice.presenter.BasicPresenter;

import java.util.ArrayList;

public class SharePlanAddTimeActivity extends BaseZcActivity<BasicPresenter> implements LoadingView2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_add)
    NoDoubleClickTextView mBtnAdd;
    private SharePlanAddTimeAdapter adapter;

    /**
     * Baseline of the last saved slots; hasUnsavedChanges compares the adapter against it and
     * saveAndExit overwrites it.
     */
    private ArrayList<SharePlanAddTimeBean> beanList = new ArrayList<>();

    /**
     * Unsaved edits restored from the instance state. It is null on a fresh start; when set,
     * initRecyclerView shows these instead of beanList.
     */
    private ArrayList<SharePlanAddTimeBean> editBeanList;

    /**
     * Puts the list in the intent under the same "originBeanList" key that onCreate reads back,
     * then starts the screen from the given context.
     */
    public static void startSharePlanAddTime(Context context, ArrayList<SharePlanAddTimeBean> originBeanList) {
        Intent intent = new Intent(context, SharePlanAddTimeActivity.class);
        intent.putParcelableArrayListExtra("originBeanList", originBeanList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved list must be restored before super.onCreate, because the base class calls
        // initData from there. Only a fresh start takes the intent list; an intent without this
        // extra gives null, and addAll then throws.
        if (savedInstanceState != null) {
            beanList = savedInstanceState.getParcelableArrayList("originBeanList");
            editBeanList = savedInstanceState.getParcelableArrayList("editBeanList");
        } else {
            beanList.addAll(getIntent().getParcelableArrayListExtra("originBeanList"));
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_plan_add_time;
    }

    @Override
    public void initViews() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // The title's back arrow goes through handleBack so unsaved edits are caught, while the
        // right-hand "保存" text saves without asking.
        windowHelper.setTitleResWithLeft(true, v -> handleBack(), R.string.shareplan_add_time_title);
        windowHelper.setRightText("保存", v -> saveAndExit());
        initRecyclerView();
    }

    @Override
    public void showLoading(String msg) {
        // Loading is shown as a toast carrying the message, and hideLoading cancels it, so no
        // progress view is involved.
        App.showToast(this, msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String code) {
        showToast(msg);
    }

    /**
     * 保存实例状态
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the saved baseline and the adapter's unsaved edits separately.
        outState.putParcelableArrayList("originBeanList", beanList);
        outState.putParcelableArrayList("editBeanList", new ArrayList<>(adapter.getData()));
    }

    private void handleBack() {
        // The user is asked only when the edits differ from the baseline. Cancel finishes and
        // drops the edits; confirm posts the working list just as saveAndExit does, then finishes.
        if (hasUnsavedChanges()) {
            new AlertCommonDialog.AlertDialogBuilder(this)
                    .setMessage("您修改的内容尚未保存。\n是否需要保存？")
                    .setCancelText(getString(R.string.cancel))
                    .setOnCancelListener(this::finish)
                    .setConfirmText(getString(R.string.sure))
                    .setOnConfirmListener(() -> {
                        // Posts the same code 34 result as saveAndExit, but leaves beanList as it
                        // is because the activity finishes right away.
                        EventBusUtils.post(new ResultHolder(34, new SharePlanTimeList(adapter.getData())));
                        finish();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            finish();
        }
    }

    private void saveAndExit() {
        // The baseline is refilled in place rather than reassigned, so it takes the adapter's
        // current contents before the result is posted.
        beanList.clear();
        beanList.addAll(adapter.getData());
        EventBusUtils.post(new ResultHolder(34, new SharePlanTimeList(adapter.getData())));
        finish();
    }

    /**
     * 是否存在修改数据
     */
    private boolean hasUnsavedChanges() {
        ArrayList<SharePlanAddTimeBean> adapterList = (ArrayList<SharePlanAddTimeBean>) adapter.getData();
        // Empty cases come first. Both empty means unchanged, and exactly one empty means changed.
        // For example, a baseline of two slots against an emptied adapter returns true without
        // comparing any elements.
        if (EmptyUtils.isEmpty(beanList) && EmptyUtils.isEmpty(adapterList)) {
            return false;
        } else if (EmptyUtils.isEmpty(beanList) && EmptyUtils.isNotEmpty(adapterList)) {
            return true;
        } else if (EmptyUtils.isNotEmpty(beanList) && EmptyUtils.isEmpty(adapterList)) {
            return true;
        } else {
            // With equal sizes, each saved slot must equal some slot in the adapter list, using
            // the bean's equals. Position does not matter, so baseline [A, B] against adapter [B,
            // A] returns false.
            if (beanList.size() != adapterList.size()) {
                return true;
            } else {
                int savedCount = beanList.size();
                for (int i = 0; i < savedCount; i++) {
                    boolean isEqual = false;

                    SharePlanAddTimeBean savedSlot = beanList.get(i);
                    for (int j = 0; j < adapterList.size(); j++) {
                        if (savedSlot.equals(adapterList.get(j))) {
                            isEqual = true;
                        }
                    }
                    // A saved slot with no match anywhere in the adapter list counts as a change.
                    if (!isEqual) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter copies beanList (BaseRecyclerViewAdapter), so edits in the adapter leave the
        // baseline as it was.
        adapter = new SharePlanAddTimeAdapter(this, editBeanList != null ? editBeanList : beanList);
        // Tapping a row's delete action first asks for confirmation through confirmDelete.
        adapter.setOnCancelListener(position -> confirmDelete(position));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.btn_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                // At three or more rows the add button shows a notice with an empty confirm action
                // and does not open the time dialog, so new slots can only be added below that
                // count.
                if (adapter.getItemCount() >= 3) {
                    new AlertCommonDialog.AlertDialogBuilder(this)
                            .setMessage("时间段不能超过三个")
                            .setConfirmText(getString(R.string.sure))
                            .setOnConfirmListener(() -> {
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    showTimeDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The item at position is removed only on confirm; the cancel listener is empty.
     */
    private void confirmDelete(int position) {
        new AlertCommonDialog.AlertDialogBuilder(this)
                .setMessage("您确定删除本时间段吗")
                .setCancelText(getString(R.string.cancel))
                .setOnCancelListener(() -> {
                })
                .setConfirmText(getString(R.string.sure))
                .setOnConfirmListener(() -> adapter.removeItem(position))
                .setCancelable(false)
                .show();
    }

    private void showTimeDialog() {
        SharePlanAddTimeDialog dialog = SharePlanAddTimeDialog.newInstance();
        // A selected range becomes a new row through addTimeSlot, while the dialog's own error
        // messages are shown by showErrorDialog.
        dialog.setOnValueSelectListener((startTime, endTime, week) -> {
            addTimeSlot(startTime, endTime, week);
        });
        dialog.setOnErrorListener(this::showErrorDialog);
        dialog.show(getSupportFragmentManager(), SharePlanAddTimeDialog.TAG);
    }

    private void showErrorDialog(String errorTip) {
        new AlertCommonDialog.AlertDialogBuilder(this)
                .setMessage(errorTip)
                .setConfirmText(getString(R.string.sure))
                .setOnConfirmListener(() -> {
                })
                .setCancelable(false)
                .show();
    }

    private void addTimeSlot(String startTime, String endTime, String week) {
        SharePlanAddTimeBean bean = new SharePlanAddTimeBean();
        // The period joins both times with " 至 ", so "08:00" and "18:00" become "08:00 至 18:00";
        // week is stored exactly as given.
        bean.setPeriod(startTime + " 至 " + endTime);
        bean.setWeek(week);
        adapter.addItem(bean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showToast(int stringResId) {
        // Both toast overloads go through FragmentToastHelper with this activity as the host.
        FragmentToastHelper.show(this, stringResId);
    }

    @Override
    public void showToast(int stringResId, String message) {
        FragmentToastHelper.show(this, stringResId, message);
    }
}
