/*
 * Lists evaluation records of one record type, with rows in the item_my_evaluate_content layout.
 * The type comes from the factory's arguments or from saved state, and it is written back when
 * state is saved. It is handed both to the EvaluatePresenter, which is attached with this fragment
 * as its view, and to the EvaluateRecordAdapter. Loading messages and errors from the presenter
 * appear as toasts.
 */
package com.fendatix.p2p.ui.order.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.ui.order.adapter.EvaluateRecordAdapter;
import com.fendatix.p2p.ui.order.contract.EvaluateContract;
import com.fendatix.p2p.ui.order.presenter.EvaluatePresenter;

/**
 * desc 顾客点评列表
 */

public class EvaluateToConsumerFragment extends BaseZcListFragment<EvaluatePresenter, EvaluateRecordAdapter>
        implements EvaluateContract.EvaluateView {
    /**
     * Record type shared by the presenter and the adapter; it is 0 when the argument key is
     * absent.
     */
    private int recordType;

    public static EvaluateToConsumerFragment newInstance(int recordType) {
        EvaluateToConsumerFragment fragment = new EvaluateToConsumerFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", recordType);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the arguments. recordType is set before super.onCreate,
        // so it is ready if the base class's onCreate leads to initPresenter or initAdapter.
        if (savedInstanceState != null) {
            this.recordType = savedInstanceState.getInt("type");
        } else {
            this.recordType = getArguments().getInt("type", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        presenter.setEvaluateType(recordType);
    }

    @Override
    public void initAdapter() {
        adapter = new EvaluateRecordAdapter(getActivity(), recordType, R.layout.item_my_evaluate_content);
    }

    public void onRetry() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", recordType);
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
    public int getLayoutId() {
        return R.layout.fragment_evaluate_to_consumer;
    }
}
