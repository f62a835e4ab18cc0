/*
 * Shows one kind of bill list, picked by an int type that newInstance stores in the arguments
 * under "type". onCreate reads the type back before the base list fragment's onCreate runs, and
 * onSaveInstanceState writes it out again, so the same type is kept when the fragment is
 * recreated. initPresenter hands the type to BillListPresenter, and pages come back through the
 * ListView2 callbacks. Loading and errors are shown as toasts.
 */
package com.fendatix.p2p.ui.account.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.ui.account.adapter.AccountListDetailAdapter;
import com.fendatix.p2p.ui.account.contract.ListContract;
import com.fendatix.p2p.ui.account.presenter.BillListPresenter;

/**
 * 账单明细列表
 */

public class AccountListDetailFragment extends BaseZcListFragment<BillListPresenter, AccountListDetailAdapter> implements ListContract.ListView2 {
    //列表类型
    public int listType = 0;

    public static AccountListDetailFragment newInstance(int type) {
        AccountListDetailFragment fragment = new AccountListDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is checked first; if the fragment was built without newInstance,
        // getArguments() can be null on the else branch.
        if (null != savedInstanceState) {
            listType = savedInstanceState.getInt("type");
        } else {
            listType = getArguments().getInt("type");
        }
        // listType is read before super.onCreate, so it is already in place for whatever the base
        // class sets up there.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated fragment falls back to type
        // 0.
        outState.putInt("type", listType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_list_detail;
    }

    @Override
    public void initPresenter() {
        // The bill type must be set here, before the first page request, or loadData uses type 0.
        presenter.attachView(this);
        //设置业务数据源类型
        presenter.setBillType(listType);
    }

    @Override
    public void showLoading(String msg) {
        // The loading indicator here is a toast carrying the message, and hideLoading cancels it
        // again.
        App.showToast(getActivity(), msg);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String error, String reason) {
        showToast(error);
    }

    @Override
    public void initAdapter() {
        adapter = new AccountListDetailAdapter(getActivity());
    }

    public void onNoData() {

    }
}
