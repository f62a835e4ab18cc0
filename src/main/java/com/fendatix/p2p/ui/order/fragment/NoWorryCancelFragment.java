/*
 * Lets the user pick a cancellation reason for an order from a single-choice list and submits it
 * with no payment step. The order id, the reason list and a cancel type come from the factory's
 * arguments and are restored from saved state after recreation. The same list backs the
 * ArrayAdapter, so checked list positions index it directly. On submit, the selected reason ids
 * are joined and sent through NoWorryCancelPresenter.applyCancelOrder. When finishLoading is
 * called, the fragment shows a toast, posts a ResultHolder with code 23 on the event bus and
 * closes its activity.
 */
package com.fendatix.p2p.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendatix.lib.base.FragmentToastHelper;
import com.fendatix.lib.holder.ResultHolder;
import com.fendatix.lib.util.EmptyUtils;
import com.fendatix.lib.util.EventBusUtils;
import com.fendatix.lib.widget.NoDoubleClickButton;
import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcFragment;
import com.fendatix.p2p.bean.OwnerCancelOrderReasonBean;
import com.fendatix.p2p.ui.order.contract.ActionContract;
import com.fendatix.p2p.ui.order.presenter.NoWorryCancelPresenter;

import java.util.ArrayList;

/**
 * desc 无责取消页面
 */

public class NoWorryCancelFragment extends BaseZcFragment<NoWorryCancelPresenter>
        implements ActionContract.View2 {
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.btn_submit)
    NoDoubleClickButton mBtnSubmit;

    private long orderId;
    /**
     * Backing list of the adapter; positions checked in mListView are indexes into it.
     */
    private ArrayList<OwnerCancelOrderReasonBean.ListBean> reasons;
    private int cancelType;

    /**
     * @param orderId    订单id
     * @param list       取消原因列表
     * @param cancleType 取消类型
     */
    public static NoWorryCancelFragment newInstance(long orderId, ArrayList<OwnerCancelOrderReasonBean.ListBean> list, int cancleType) {
        NoWorryCancelFragment fragment = new NoWorryCancelFragment();
        Bundle args = new Bundle();
        args.putLong("orderId", orderId);
        args.putParcelableArrayList("list", list);
        args.putInt("type", cancleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the arguments; the reason list travels as Parcelables in
        // both.
        if (savedInstanceState != null) {
            this.orderId = savedInstanceState.getLong("orderId");
            this.reasons = savedInstanceState.getParcelableArrayList("list");
            this.cancelType = savedInstanceState.getInt("type");
        } else {
            this.orderId = getArguments().getLong("orderId", 0);
            this.reasons = getArguments().getParcelableArrayList("list");
            this.cancelType = getArguments().getInt("type", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_worry_cancel;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // Replaced by a new list when EmptyUtils reports it empty, so the adapter is given a list
        // object even when there are no reasons.
        if (EmptyUtils.isEmpty(reasons)) reasons = new ArrayList<>();
        // ArrayAdapter writes each bean's toString() into the tv_name view of item_no_worry_list.
        ArrayAdapter adapter = new ArrayAdapter<OwnerCancelOrderReasonBean.ListBean>(
                getActivity(), R.layout.item_no_worry_list, R.id.tv_name, reasons
        );
        // Single choice means at most one position is checked at a time.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(adapter);
        // Cancel type 2 only changes the submit button's label; the type is still passed unchanged
        // to the presenter on submit.
        if (cancelType == 2) {
            mBtnSubmit.setText("确认取消订单");
        }
    }

    @Override
    public void showLoading(String msg) {
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String er, String msg) {
        showToast(er);
    }

    @Override
    public void finishLoading() {
        showToast("提交成功");
        // Code 23 is also what ResponsibleCancelFragment posts after a successful payment.
        EventBusUtils.post(new ResultHolder(23));
        getActivity().finish();
    }

    private ArrayList<OwnerCancelOrderReasonBean.ListBean> getSelectedReasons() {
        ArrayList<OwnerCancelOrderReasonBean.ListBean> selectedReasons = new ArrayList<>();
        //取消选中的项
        SparseBooleanArray sparseBooleanArray = mListView.getCheckedItemPositions();
        for (int i = 0; i < sparseBooleanArray.size(); i++) {
            int position = sparseBooleanArray.keyAt(i);
            // The array can hold positions whose value is false, so the value is checked and not
            // just the key.
            if (sparseBooleanArray.get(position)) {//找到选中项
                selectedReasons.add(reasons.get(position));
            }
        }
        return selectedReasons;
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        ArrayList<OwnerCancelOrderReasonBean.ListBean> selectedReasons = getSelectedReasons();
        if (EmptyUtils.isEmpty(selectedReasons)) {
            showToast("请选择取消理由!");
            return;
        }
        // Ids are joined with commas and the trailing comma is dropped, so ids 4 and 7 give "4,7";
        // with single choice the result is usually one id, such as "4".
        StringBuilder reasonIdBuilder = new StringBuilder();
        for (int i = 0; i < selectedReasons.size(); i++) {
            reasonIdBuilder.append(selectedReasons.get(i).getId()).append(",");
        }
        String reasonIds = reasonIdBuilder.toString();//拼接
        // selectedReasons is non-empty here, so the string ends in a comma, and this step removes
        // it.
        if (!TextUtils.isEmpty(reasonIds)) {
            reasonIds = reasonIds.substring(0, reasonIds.length() - 1);
        }
        presenter.applyCancelOrder(orderId, cancelType, reasonIds);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("orderId", orderId);
        outState.putParcelableArrayList("list", reasons);
        outState.putInt("type", cancelType);
    }

    @Override
    public void showToast(int resource) {
        FragmentToastHelper.show(this, resource);
    }

    @Override
    public void showToast(int resId, String msg) {
        FragmentToastHelper.show(this, resId, msg);
    }
}
