/*
 * Shows violation records with group headers, filtered by the type argument. Type 0 keeps records
 * whose status is not 2, and any other type keeps only status 2. onRefreshData runs
 * groupViolations to filter the records and insert headers. It then fills the adapter and switches
 * between the empty and content views. Tapping a record opens its detail screen; tapping a header
 * does nothing.
 */
package com.fendatix.p2p.ui.carservice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fendatix.p2p.R;
import com.fendatix.p2p.app.App;
import com.fendatix.p2p.base.BaseZcListFragment;
import com.fendatix.p2p.bean.ViolationBean;
import com.fendatix.p2p.ui.carservice.adapter.ViolationAdapter;
import com.fendatix.p2p.ui.carservice.violation.contract.ViolationListContract;
import com.fendatix.p2p.ui.carservice.violation.activity.ViolationDetailActivity;
import com.fendatix.p2p.ui.carservice.violation.presenter.ViolationListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章展示
 */

public class ViolationRecordFragment extends BaseZcListFragment<ViolationListPresenter, ViolationAdapter>
        implements
        ViolationListContract.ViolationListView {

    /**
     * Set at creation, restored after recreation, and passed to the adapter as well.
     */
    private int type = 0;


    /**
     * onCreate reads type from these arguments when there is no saved state, so instances must
     * come from here.
     */
    public static ViolationRecordFragment newInstance(int type) {
        ViolationRecordFragment fragment = new ViolationRecordFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type");
        } else {
            type = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_violation_record;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initAdapter() {
        adapter = new ViolationAdapter(getActivity(), type);
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            // groupViolations marks records with type 1 and headers with type 0, so only record
            // rows open the detail screen. The cast expects every adapter item to be a ListBean.
            ViolationBean.ListBean item = (ViolationBean.ListBean) adapter.getItem(position);
            if (item.getType() == 1) {
                ViolationDetailActivity.start(getActivity(), item);
            }
        });
    }

    @Override
    public void showBackground() {
        recyclerView.setBackgroundColor(resolveColor(R.color.global_back_black_color));
    }

    @Override
    public void showLoading(String toast) {
        App.showToast(getActivity(), toast);
    }

    @Override
    public void hideLoading() {
        App.cancelToast();
    }

    @Override
    public void showError(String msg, String errorCode) {
        showToast(msg);
    }

    @Override
    public void onRefreshData(List items, boolean hasMore) {
        // A null list is treated as empty, so the empty view is shown instead.
        if (items == null) {
            items = new ArrayList();
        }
        // Grouping can drop every record. For example, with type 0 and all records at status 2,
        // the list ends up empty and showEmpty runs.
        items = groupViolations(items);
        adapter.setData(items);
        refreshLayout.finishRefresh();
        if (!hasMore) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Clearing the no-more-data flag lets load-more fire again after an earlier page
            // marked the end.
            refreshLayout.setNoMoreData(false);
        }
        if (adapter.getCount() == 0) {
            statusLayout.showEmpty();
        } else {
            statusLayout.showContent();
        }
    }

    @Override
    public void onLoadMoreData(List items, boolean hasMore) {

    }

    /**
     * 对违章数据进行分类逻辑
     */

    private List<ViolationBean.ListBean> groupViolations(List<ViolationBean.ListBean> rawList) {
        // Builds the list as: an owner header, the flag 0 records, a tenant header, then the
        // records with other flags. A header is added only when its group is not empty.
        List<ViolationBean.ListBean> list = new ArrayList<>();
        List<ViolationBean.ListBean> ownerList = new ArrayList<>();
        List<ViolationBean.ListBean> tenantList = new ArrayList<>();

        if (type == 0) {
            for (int i = 0; i < rawList.size(); i++) {
                ViolationBean.ListBean bean = rawList.get(i);
                // Every record, kept or not, gets type 1 here, which the click handler checks to
                // tell records from headers.
                bean.setType(1);
                // Flag 0 goes to the owner group, and any other flag goes to the tenant group.
                if (bean.getStatus() != 2) {
                    if (bean.getFlag() == 0) {
                        ownerList.add(bean);
                    } else {
                        tenantList.add(bean);
                    }
                }
            }
        } else {
            for (int i = 0; i < rawList.size(); i++) {
                ViolationBean.ListBean bean = rawList.get(i);
                bean.setType(1);
                // Other types keep only status 2 records and split them by flag the same way.
                if (bean.getStatus() == 2) {
                    if (bean.getFlag() == 0) {
                        ownerList.add(bean);
                    } else {
                        tenantList.add(bean);
                    }
                }
            }
        }

        // Example with type 0 and records A (status 1, flag 0), B (status 2, flag 0) and C (status
        // 0, flag 1): the result is owner header, A, tenant header, C, and B is dropped.
        if (ownerList.size() > 0) {
            ViolationBean.ListBean bean = new ViolationBean.ListBean();
            bean.setType(0);
            // The header carries the flag of its group, so the adapter can tell the owner header
            // from the tenant one.
            bean.setFlag(0);
            list.add(bean);
        }
        list.addAll(ownerList);

        if (tenantList.size() > 0) {
            ViolationBean.ListBean bean = new ViolationBean.ListBean();
            bean.setType(0);
            bean.setFlag(1);
            list.add(bean);
        }
        list.addAll(tenantList);

        return list;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the filter after recreation.
        outState.putInt("type", type);
    }

}
