/*
 * Shows the evaluation records of one type in a list, with rows rendered from
 * item_evaluate_content. The type is read from the arguments on first creation, or from saved
 * state afterwards, and is stored again on save. It is passed to the EvaluatePresenter, attached
 * with this fragment as its view, and to the EvaluateRecordAdapter. Presenter loading messages and
 * errors surface as toasts.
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

public class EvaluateToMeFragment extends BaseZcListFragment<EvaluatePresenter, EvaluateRecordAdapter>
        implements EvaluateContract.EvaluateView {
    private int recordType;

    public static EvaluateToMeFragment newInstance(int recordType) {
        EvaluateToMeFragment fragment = new EvaluateToMeFragment();
        Bundle arg = new Bundle();
        arg.putInt("type", recordType);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is preferred over the arguments, and both give 0 when the key is absent. The
        // field is filled before super.onCreate so it is already set for any setup the base class
        // starts there.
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
        adapter = new EvaluateRecordAdapter(getActivity(), recordType, R.layout.item_evaluate_content);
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
        // Only the first string is shown; msg is ignored.
        showToast(er);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate_to_me;
    }
}
